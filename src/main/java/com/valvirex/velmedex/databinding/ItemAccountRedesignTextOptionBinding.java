/*
 * Binds the item_account_redesign_text_option layout, a ConstraintLayout root with two text views.
 * inflate builds the tree and hands the root to bind. bind finds the label and then the value by
 * id and returns a holder with both, or throws a NullPointerException naming whichever id it
 * failed to find first.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_account_redesign_text_option. All of them are non-null once bind
 * returns.
 */
public final class ItemAccountRedesignTextOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.text_simple_option, and textSimpleOptionValue from
   * R.id.text_simple_option_value. Both lookups search only under this binding's root view.
   */
  @NonNull
  public final TextView textSimpleOption;

  @NonNull
  public final TextView textSimpleOptionValue;

  private ItemAccountRedesignTextOptionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textSimpleOption, @NonNull TextView textSimpleOptionValue) {
    this.rootView = rootView;
    this.textSimpleOption = textSimpleOption;
    this.textSimpleOptionValue = textSimpleOptionValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountRedesignTextOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountRedesignTextOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. A true attachToParent adds it to parent afterwards, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_account_redesign_text_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountRedesignTextOptionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.text_simple_option;
      TextView textSimpleOption = ViewBindings.findChildViewById(rootView, id);
      if (textSimpleOption == null) {
        break missingId;
      }

      id = R.id.text_simple_option_value;
      TextView textSimpleOptionValue = ViewBindings.findChildViewById(rootView, id);
      if (textSimpleOptionValue == null) {
        break missingId;
      }

      return new ItemAccountRedesignTextOptionBinding((ConstraintLayout) rootView, textSimpleOption, textSimpleOptionValue);
    }
    // If text_simple_option resolves but text_simple_option_value does not, id holds the value's
    // id and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
