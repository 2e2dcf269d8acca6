/*
 * Binds the three AppCompatButtons of layout_three_button_toggle under a LinearLayout root.
 * inflate creates the tree and passes its root to bind, which looks up the buttons in the order 1,
 * 2, 3 and throws at the first missing one, so a returned binding has every field set.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * View binding of layout_three_button_toggle.
 */
public final class LayoutThreeButtonToggleBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton buttonToggle1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton buttonToggle2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton buttonToggle3;

  private LayoutThreeButtonToggleBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.appcompat.widget.AppCompatButton buttonToggle1, @NonNull androidx.appcompat.widget.AppCompatButton buttonToggle2, @NonNull androidx.appcompat.widget.AppCompatButton buttonToggle3) {
    this.rootView = rootView;
    this.buttonToggle1 = buttonToggle1;
    this.buttonToggle2 = buttonToggle2;
    this.buttonToggle3 = buttonToggle3;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThreeButtonToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThreeButtonToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_three_button_toggle, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThreeButtonToggleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so breaking out of the block leaves the failed id for
    // the error below: if button_toggle_2 is absent, button_toggle_3 is never searched and the
    // message names button_toggle_2.
    missingId: {
      id = R.id.button_toggle_1;
      androidx.appcompat.widget.AppCompatButton buttonToggle1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonToggle1 == null) {
        break missingId;
      }

      id = R.id.button_toggle_2;
      androidx.appcompat.widget.AppCompatButton buttonToggle2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonToggle2 == null) {
        break missingId;
      }

      id = R.id.button_toggle_3;
      androidx.appcompat.widget.AppCompatButton buttonToggle3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonToggle3 == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; throws ClassCastException if the root is not
      // a LinearLayout.
      return new LayoutThreeButtonToggleBinding((android.widget.LinearLayout) rootView, buttonToggle1, buttonToggle2, buttonToggle3);
    }
    // getResourceName expands the failed id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
