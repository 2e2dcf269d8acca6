/*
 * Binds item_full_width_carousel_image, whose ConstraintLayout root holds an inner
 * ConstraintLayout, a full-width ImageView and a ShimmerFrameLayout. inflate produces the tree,
 * and bind resolves container, image_full_width and shimmer_img in that order. The binding is
 * built only after all three are found, so callers get the image and the shimmer layout together.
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
 * Typed references to the views of item_full_width_carousel_image.
 */
public final class ItemFullWidthCarouselImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the container id below the root, so it is a separate view from rootView even
   * though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageFullWidth;

  @NonNull
  public final ShimmerFrameLayout shimmerImg;

  private ItemFullWidthCarouselImageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull ImageView imageFullWidth, @NonNull ShimmerFrameLayout shimmerImg) {
    this.rootView = rootView;
    this.container = container;
    this.imageFullWidth = imageFullWidth;
    this.shimmerImg = shimmerImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFullWidthCarouselImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFullWidthCarouselImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A caller passing true gets the root added through addView after inflation, so a null parent
    // then throws NullPointerException.
    View root = inflater.inflate(R.layout.item_full_width_carousel_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFullWidthCarouselImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image_full_width;
      ImageView imageFullWidth = ViewBindings.findChildViewById(rootView, id);
      if (imageFullWidth == null) {
        break missingId;
      }

      id = R.id.shimmer_img;
      // The lookup's generic result is assigned to a ShimmerFrameLayout, so the XML must declare
      // that class, or a subclass, under shimmer_img.
      ShimmerFrameLayout shimmerImg = ViewBindings.findChildViewById(rootView, id);
      if (shimmerImg == null) {
        break missingId;
      }

      return new ItemFullWidthCarouselImageBinding((ConstraintLayout) rootView, container, imageFullWidth, shimmerImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
