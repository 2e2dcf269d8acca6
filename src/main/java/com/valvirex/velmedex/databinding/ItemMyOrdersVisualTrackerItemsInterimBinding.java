/*
 * Inflates the interim tracker-items layout and binds four children: two TextViews, a Button and a
 * RecyclerView. It looks them up by the ids text_service_tracking, text_tracking_number,
 * button_track_order and recycler_product_items, which ItemMyOrdersVisualTrackerItemsBinding also
 * binds, and stores them in short fields. inflate routes the root to bind, which resolves the ids
 * in that order and throws naming the first one not found.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_my_orders_visual_tracker_items_interim, under the names its holder reads: b the track button, d the product list, e the carrier line, f the tracking number.
 */
public final class ItemMyOrdersVisualTrackerItemsInterimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.text_service_tracking; f below is bound from R.id.text_tracking_number.
   */
  @NonNull
  public final TextView e;

  @NonNull
  public final TextView f;

  /**
   * Bound from R.id.button_track_order, and d from R.id.recycler_product_items. A view of another
   * type at either id fails the implicit cast in bind with ClassCastException.
   */
  @NonNull
  public final Button b;

  @NonNull
  public final RecyclerView d;

  private ItemMyOrdersVisualTrackerItemsInterimBinding(@NonNull LinearLayout rootView, @NonNull TextView e, @NonNull TextView f, @NonNull Button b, @NonNull RecyclerView d) {
    this.rootView = rootView;
    this.e = e;
    this.f = f;
    this.b = b;
    this.d = d;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerItemsInterimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerItemsInterimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the new root instead of parent, which bind needs. addView
    // below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_orders_visual_tracker_items_interim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerItemsInterimBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_service_tracking;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.text_tracking_number;
      TextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.button_track_order;
      Button b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.recycler_product_items;
      RecyclerView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      // The arguments e, f, b, d follow the lookup order and must match the constructor's
      // parameter order. Two share the TextView type, so swapping them would still compile.
      return new ItemMyOrdersVisualTrackerItemsInterimBinding((LinearLayout) rootView, e, f, b, d);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
