/*
 * Inflates the tracker's payment-details layout, a FrameLayout holding one RecyclerView, and binds
 * that list into a typed holder. inflate hands the inflated root to bind, which finds
 * recycler_payment_methods beneath it or throws naming that id.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_my_orders_visual_tracker_payment_details. All of them are non-null once bind
 * returns.
 */
public final class ItemMyOrdersVisualTrackerPaymentDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Only located here; bind attaches no adapter or layout manager, so callers must supply them for
   * the list to show rows.
   */
  @NonNull
  public final RecyclerView recyclerPaymentMethods;

  private ItemMyOrdersVisualTrackerPaymentDetailsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerPaymentMethods) {
    this.rootView = rootView;
    this.recyclerPaymentMethods = recyclerPaymentMethods;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the inflated root, not parent. addView below
    // attaches it only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_my_orders_visual_tracker_payment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerPaymentDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.recycler_payment_methods;
      RecyclerView recyclerPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPaymentMethods == null) {
        break missingId;
      }

      // A root other than a FrameLayout fails this cast with ClassCastException, after the list
      // was already found.
      return new ItemMyOrdersVisualTrackerPaymentDetailsBinding((FrameLayout) rootView, recyclerPaymentMethods);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
