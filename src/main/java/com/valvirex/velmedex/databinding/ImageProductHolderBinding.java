/*
 * Gives typed access to a product image holder: an image view and a ShimmerFrameLayout inside a
 * ConstraintLayout root. inflate builds the tree and passes it to bind, which checks both children
 * by ID and throws naming the first one absent. ImageLongPressDialogViewBinding also calls bind on
 * its included copy of this layout.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valvirex.mobile.gap.R;

public final class ImageProductHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mainImage;

  @NonNull
  public final ShimmerFrameLayout shimmerImg;

  private ImageProductHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mainImage, @NonNull ShimmerFrameLayout shimmerImg) {
    this.rootView = rootView;
    this.mainImage = mainImage;
    this.shimmerImg = shimmerImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageProductHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageProductHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent shape the layout params while the
    // inflated view itself is returned.
    View root = inflater.inflate(R.layout.image_product_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageProductHolderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    // The order of lookups decides which ID is reported: if both views are missing, the error
    // names mainImage.
    missingId: {
      id = R.id.mainImage;
      AppCompatImageView mainImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.shimmer_img;
      ShimmerFrameLayout shimmerImg = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerImg == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ImageProductHolderBinding((ConstraintLayout) rootView, mainImage, shimmerImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
