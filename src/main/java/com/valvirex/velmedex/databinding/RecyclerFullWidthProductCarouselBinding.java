/*
 * Gives typed access to the two required child views of the recycler_full_width_product_carousel
 * layout: an image and a shimmer container. inflate always routes through bind, which checks both
 * ids in order and casts the root to ConstraintLayout before building the binding.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.valvirex.mobile.gap.R;

/**
 * Typed references to the views of recycler_full_width_product_carousel.
 */
public final class RecyclerFullWidthProductCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageProduct;

  @NonNull
  public final ShimmerFrameLayout shimmerImg;

  /**
   * Called only from bind after both lookups succeed, so neither field can be null.
   */
  private RecyclerFullWidthProductCarouselBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageProduct, @NonNull ShimmerFrameLayout shimmerImg) {
    this.rootView = rootView;
    this.imageProduct = imageProduct;
    this.shimmerImg = shimmerImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerFullWidthProductCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerFullWidthProductCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets a parent provide layout params, while attaching is left to
    // attachToParent. When the flag is true, parent must be non-null.
    View root = inflater.inflate(R.layout.recycler_full_width_product_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerFullWidthProductCarouselBinding bind(@NonNull View rootView) {
    int id;
    // A null from either lookup leaves the block with id still set to that view. For example, if
    // image_product is found but shimmer_img is missing, the message names shimmer_img.
    missingId: {
      id = R.id.image_product;
      ImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.shimmer_img;
      ShimmerFrameLayout shimmerImg = ViewBindings.findChildViewById(rootView, id);
      if (shimmerImg == null) {
        break missingId;
      }

      return new RecyclerFullWidthProductCarouselBinding((ConstraintLayout) rootView, imageProduct, shimmerImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
