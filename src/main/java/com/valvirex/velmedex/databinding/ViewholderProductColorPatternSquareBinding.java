/*
 * Binds viewholder_product_color_pattern_square, a FrameLayout root with an ImageView and two
 * plain views. inflate creates the tree, and bind looks up swatch_image, view_selected and
 * view_disabled in that order. It returns a binding only when all three exist.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * View binding of viewholder_product_color_pattern_square.
 */
public final class ViewholderProductColorPatternSquareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView swatchImage;

  /**
   * viewSelected and viewDisabled are typed as View, so any view class under their IDs passes;
   * only the ImageView has a class requirement.
   */
  @NonNull
  public final View viewSelected;

  @NonNull
  public final View viewDisabled;

  private ViewholderProductColorPatternSquareBinding(@NonNull FrameLayout rootView, @NonNull ImageView swatchImage, @NonNull View viewSelected, @NonNull View viewDisabled) {
    this.rootView = rootView;
    this.swatchImage = swatchImage;
    this.viewSelected = viewSelected;
    this.viewDisabled = viewDisabled;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderProductColorPatternSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderProductColorPatternSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater's return value the layout root, which bind needs to cast;
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.viewholder_product_color_pattern_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderProductColorPatternSquareBinding bind(@NonNull View rootView) {
    int id;
    // Trace: swatch_image and view_selected found with view_disabled missing leaves id at
    // view_disabled, so the exception message ends in id/view_disabled.
    missingId: {
      id = R.id.swatch_image;
      ImageView swatchImage = ViewBindings.findChildViewById(rootView, id);
      if (swatchImage == null) {
        break missingId;
      }

      id = R.id.view_selected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      id = R.id.view_disabled;
      View viewDisabled = ViewBindings.findChildViewById(rootView, id);
      if (viewDisabled == null) {
        break missingId;
      }

      // All three children are non-null here; the cast still throws ClassCastException if the root
      // is not a FrameLayout.
      return new ViewholderProductColorPatternSquareBinding((FrameLayout) rootView, swatchImage, viewSelected, viewDisabled);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
