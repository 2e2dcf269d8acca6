/*
 * Inflates the order summary layout and binds three text children into a typed holder. inflate
 * always calls bind on the inflated root. bind resolves text_order_id, text_order_date and
 * text_original_order_id in that order and stops at the first miss. Callers either get all three
 * fields non-null or an exception.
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
 * Holds typed references to the views of item_my_orders_summary_visual_tracker (order id, date, original order).
 */
public final class ItemMyOrdersSummaryVisualTrackerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textOrderId;

  @NonNull
  public final TextView textOrderDate;

  @NonNull
  public final TextView textOriginalOrderId;

  private ItemMyOrdersSummaryVisualTrackerBinding(@NonNull LinearLayout rootView, @NonNull TextView textOrderId, @NonNull TextView textOrderDate, @NonNull TextView textOriginalOrderId) {
    this.rootView = rootView;
    this.textOrderId = textOrderId;
    this.textOrderDate = textOrderDate;
    this.textOriginalOrderId = textOriginalOrderId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersSummaryVisualTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrdersSummaryVisualTrackerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps inflate returning the new root rather than parent, which bind needs.
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_orders_summary_visual_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersSummaryVisualTrackerBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.text_order_id;
      // findChildViewById searches beneath rootView, so the root's own id does not count as a
      // match.
      TextView textOrderId = ViewBindings.findChildViewById(rootView, id);
      if (textOrderId == null) {
        break missingId;
      }

      id = R.id.text_order_date;
      TextView textOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (textOrderDate == null) {
        break missingId;
      }

      id = R.id.text_original_order_id;
      TextView textOriginalOrderId = ViewBindings.findChildViewById(rootView, id);
      if (textOriginalOrderId == null) {
        break missingId;
      }

      return new ItemMyOrdersSummaryVisualTrackerBinding((LinearLayout) rootView, textOrderId, textOrderDate, textOriginalOrderId);
    }
    // getResourceName turns the numeric id into a readable "package:type/entry" name; for example,
    // an absent date view reports a name ending in "id/text_order_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
