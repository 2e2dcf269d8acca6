/*
 * Gives typed access to a layout rooted in a ConstraintLayout that holds a hotspot
 * ConstraintLayout and a ShimmerFrameLayout. inflate creates the tree detached, adds it to the
 * parent only on request, and passes the root to bind. bind finds both children by id, hotspot
 * first, and constructs the binding only if both are present. If either is absent, it throws with
 * the resource name of the first missing id.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.valvirex.mobile.gap.R;

/**
 * Typed references to the views of item_featured_remote_image.
 */
public final class ItemFeaturedRemoteImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout hotspotContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerImg;

  /**
   * Private; only bind constructs instances, after both lookups have returned non-null.
   */
  private ItemFeaturedRemoteImageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout hotspotContainer, @NonNull ShimmerFrameLayout shimmerImg) {
    this.rootView = rootView;
    this.hotspotContainer = hotspotContainer;
    this.shimmerImg = shimmerImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedRemoteImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedRemoteImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params without adding the root; the addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_featured_remote_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedRemoteImageBinding bind(@NonNull View rootView) {
    // If hotspot_container is absent the block is left at the first check and shimmer_img is never
    // searched, so only the first absent id is reported.
    int id;
    missingId: {
      id = R.id.hotspot_container;
      ConstraintLayout hotspotContainer = ViewBindings.findChildViewById(rootView, id);
      if (hotspotContainer == null) {
        break missingId;
      }

      id = R.id.shimmer_img;
      ShimmerFrameLayout shimmerImg = ViewBindings.findChildViewById(rootView, id);
      if (shimmerImg == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemFeaturedRemoteImageBinding((ConstraintLayout) rootView, hotspotContainer, shimmerImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
