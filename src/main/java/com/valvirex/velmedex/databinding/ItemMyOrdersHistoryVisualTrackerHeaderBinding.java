/*
 * Inflates the order-history tracker header layout and binds its four child views by id into a
 * typed holder. Both inflate overloads end in bind, which looks up each child in a fixed order. It
 * either builds the holder or throws, naming the first id it could not find. Callers read the
 * public fields and use getRoot as the view to place in a container.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_my_orders_history_visual_tracker_header. All of them are non-null once bind
 * returns.
 */
public final class ItemMyOrdersHistoryVisualTrackerHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it to LinearLayout only after every child is found, so
   * a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvOrderDetails;

  /**
   * Typed as a plain View, so a widget of any type carrying that id satisfies the lookup.
   */
  @NonNull
  public final View viewOrderDetailsClickHelper;

  private ItemMyOrdersHistoryVisualTrackerHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOrderId, @NonNull TextView tvSubtitle, @NonNull TextView tvOrderDetails, @NonNull View viewOrderDetailsClickHelper) {
    this.rootView = rootView;
    this.tvOrderId = tvOrderId;
    this.tvSubtitle = tvSubtitle;
    this.tvOrderDetails = tvOrderDetails;
    this.viewOrderDetailsClickHelper = viewOrderDetailsClickHelper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersHistoryVisualTrackerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrdersHistoryVisualTrackerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent while
    // still returning the inflated root; with true it would return parent, and bind would search
    // the wrong view. A null parent with attachToParent true throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_my_orders_history_visual_tracker_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersHistoryVisualTrackerHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_order_details;
      TextView tvOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetails == null) {
        break missingId;
      }

      id = R.id.view_order_details_click_helper;
      View viewOrderDetailsClickHelper = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderDetailsClickHelper == null) {
        break missingId;
      }

      return new ItemMyOrdersHistoryVisualTrackerHeaderBinding((LinearLayout) rootView, tvOrderId, tvSubtitle, tvOrderDetails, viewOrderDetailsClickHelper);
    }
    // id still holds the lookup that failed; for example, a missing tv_subtitle gives a message
    // ending in "id/tv_subtitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
