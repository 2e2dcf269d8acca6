/*
 * Binds the item_my_orders_history_shimmer layout, a LinearLayout root containing three included
 * single-order placeholder layouts. bind first confirms that all three include roots exist. It
 * then binds each one through ItemMyOrdersSingleShimmerBinding and stores the results. Unlike the
 * neighbouring bindings, only the three-argument inflate is offered, so callers always state a
 * parent and whether to attach.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds the three order placeholders of item_my_orders_history_shimmer.
 */
public final class ItemMyOrdersHistoryShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the first include; the views inside it are reached through its own
   * fields, not through this class.
   */
  @NonNull
  public final ItemMyOrdersSingleShimmerBinding firstOrderShimmer;

  @NonNull
  public final ItemMyOrdersSingleShimmerBinding secondOrderShimmer;

  @NonNull
  public final ItemMyOrdersSingleShimmerBinding thirdOrderShimmer;

  private ItemMyOrdersHistoryShimmerBinding(@NonNull LinearLayout rootView,
      @NonNull ItemMyOrdersSingleShimmerBinding firstOrderShimmer,
      @NonNull ItemMyOrdersSingleShimmerBinding secondOrderShimmer,
      @NonNull ItemMyOrdersSingleShimmerBinding thirdOrderShimmer) {
    this.rootView = rootView;
    this.firstOrderShimmer = firstOrderShimmer;
    this.secondOrderShimmer = secondOrderShimmer;
    this.thirdOrderShimmer = thirdOrderShimmer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersHistoryShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; the parent, when present, only supplies layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.item_my_orders_history_shimmer, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersHistoryShimmerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // All three include roots are checked before any nested bind runs, so a missing
    // second_order_shimmer is reported before the first include's own children are examined.
    missingId: {
      id = R.id.first_order_shimmer;
      View first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }
      id = R.id.second_order_shimmer;
      View second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }
      id = R.id.third_order_shimmer;
      View third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }
      // Java evaluates these arguments left to right, so the LinearLayout cast comes first and the
      // three nested binds then run in first, second, third order; any exception they raise leaves
      // this method without a result.
      return new ItemMyOrdersHistoryShimmerBinding((LinearLayout) rootView,
          ItemMyOrdersSingleShimmerBinding.bind(first), ItemMyOrdersSingleShimmerBinding.bind(second),
          ItemMyOrdersSingleShimmerBinding.bind(third));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
