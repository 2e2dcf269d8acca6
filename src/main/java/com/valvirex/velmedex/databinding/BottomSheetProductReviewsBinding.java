/*
 * Exposes the product reviews sheet's root frame and its single inner container frame. The
 * one-argument inflate delegates with no parent and no attaching. bind finds the container and
 * throws a NullPointerException naming the id if it is absent.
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
 * View binding of bottom_sheet_product_reviews.
 */
public final class BottomSheetProductReviewsBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.FrameLayout containerProductReviews;

  private BottomSheetProductReviewsBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.FrameLayout containerProductReviews) {
    this.rootView = rootView;
    this.containerProductReviews = containerProductReviews;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetProductReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout params by one, so the caller
    // adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetProductReviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_product_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetProductReviewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_product_reviews;
      // findChildViewById skips the root itself, so the container must be a descendant frame,
      // distinct from rootView.
      android.widget.FrameLayout containerProductReviews = ViewBindings.findChildViewById(rootView, id);
      if (containerProductReviews == null) {
        break missingId;
      }

      // Both the root and the container must be FrameLayouts; a different root element fails this
      // cast.
      return new BottomSheetProductReviewsBinding((android.widget.FrameLayout) rootView, containerProductReviews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
