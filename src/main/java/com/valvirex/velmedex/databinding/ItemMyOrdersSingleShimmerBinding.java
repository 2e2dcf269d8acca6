/*
 * Wraps a single shimmer placeholder layout whose root is itself the only bound view, so binding
 * needs no child lookup. inflate builds the layout and hands the root to bind, which casts it and
 * stores the same object in both fields.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.valvirex.mobile.gap.R;

/**
 * Holds the view of item_my_orders_single_shimmer: one order's loading placeholder, which is its root.
 */
public final class ItemMyOrdersSingleShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Same object as rootView, because bind passes the one cast container for both constructor
   * arguments.
   */
  @NonNull
  public final ShimmerFrameLayout singleOrderShimmerContainer;

  private ItemMyOrdersSingleShimmerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout singleOrderShimmerContainer) {
    this.rootView = rootView;
    this.singleOrderShimmerContainer = singleOrderShimmerContainer;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersSingleShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_orders_single_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersSingleShimmerBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message "rootView". A non-null root that is not a
    // ShimmerFrameLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    ShimmerFrameLayout container = (ShimmerFrameLayout) rootView;
    return new ItemMyOrdersSingleShimmerBinding(container, container);
  }
}
