/*
 * Gives typed access to the two required child views of the recycler_category_carousel layout: an
 * image and a shimmer container. inflate creates the view tree and passes it to bind, which
 * resolves both ids in order and either builds the binding or throws NullPointerException naming
 * the absent view.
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
 * Typed references to the views of recycler_category_carousel.
 */
public final class RecyclerCategoryCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageCategory;

  @NonNull
  public final ShimmerFrameLayout shimmerImg;

  /**
   * Only bind calls this, so both fields are non-null and never change after construction.
   */
  private RecyclerCategoryCarouselBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageCategory, @NonNull ShimmerFrameLayout shimmerImg) {
    this.rootView = rootView;
    this.imageCategory = imageCategory;
    this.shimmerImg = shimmerImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerCategoryCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerCategoryCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so a given parent only shapes the root's
    // layout params. Attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.recycler_category_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerCategoryCarouselBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each find, so if image_category exists but shimmer_img does not, the
    // exception names shimmer_img.
    missingId: {
      id = R.id.image_category;
      ImageView imageCategory = ViewBindings.findChildViewById(rootView, id);
      if (imageCategory == null) {
        break missingId;
      }

      id = R.id.shimmer_img;
      ShimmerFrameLayout shimmerImg = ViewBindings.findChildViewById(rootView, id);
      if (shimmerImg == null) {
        break missingId;
      }

      return new RecyclerCategoryCarouselBinding((ConstraintLayout) rootView, imageCategory, shimmerImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
