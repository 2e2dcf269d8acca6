/*
 * Holds the single MaterialButton, component_button, of the stroke button layout under its
 * ConstraintLayout root. inflate inflates against the optional parent, attaches only on request,
 * and passes the root to bind. bind throws NullPointerException with the resource name when the
 * button is missing.
 */
package com.valvirex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.valvirex.mobile.gap.R;

/**
 * Typed references to the views of component_button_stroke.
 */
public final class ComponentButtonStrokeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton componentButton;

  private ComponentButtonStrokeBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton componentButton) {
    this.rootView = rootView;
    this.componentButton = componentButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentButtonStrokeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached, and its layout_ attributes are not applied
    // until a parent gives it layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentButtonStrokeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_button_stroke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentButtonStrokeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is one required view, so a failed lookup always leaves id at component_button for
      // the message.
      id = R.id.component_button;
      MaterialButton componentButton = ViewBindings.findChildViewById(rootView, id);
      if (componentButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new ComponentButtonStrokeBinding((ConstraintLayout) rootView, componentButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
