/*
 * Wraps the item_write_review_form_drop_down layout in a holder exposing its FrameLayout root and
 * CustomMaterialDropDown child. Both inflate overloads end in bind, the only caller of the private
 * constructor, so a binding exists only once the drop-down lookup has succeeded. Otherwise bind
 * throws a NullPointerException carrying the missing ID's resource name.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.valvirex.common.ui.view.CustomMaterialDropDown;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * View binding of item_write_review_form_drop_down.
 */
public final class ItemWriteReviewFormDropDownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomMaterialDropDown dropDown;

  private ItemWriteReviewFormDropDownBinding(@NonNull FrameLayout rootView, @NonNull CustomMaterialDropDown dropDown) {
    this.rootView = rootView;
    this.dropDown = dropDown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWriteReviewFormDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWriteReviewFormDropDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching happens by hand below, so the
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_write_review_form_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWriteReviewFormDropDownBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and reaches the error path with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.drop_down;
      CustomMaterialDropDown dropDown = ViewBindings.findChildViewById(rootView, id);
      if (dropDown == null) {
        break missingId;
      }

      return new ItemWriteReviewFormDropDownBinding((FrameLayout) rootView, dropDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
