/*
 * Inflates one order group of the visual tracker and binds nine children into a typed holder.
 * These are a status icon, text views for status, item amount, service tracking, tracking number,
 * store name and store address, a track-order button and a product RecyclerView. Both inflate
 * overloads end in bind, which resolves the ids in field order. bind stops at the first id it
 * cannot find and reports it by resource name. The holder only locates views; it sets no text,
 * listener or adapter.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_my_orders_visual_tracker_items. All of them are non-null once bind
 * returns.
 */
public final class ItemMyOrdersVisualTrackerItemsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts it to LinearLayout only after every child is found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageOrderStatusIcon;

  @NonNull
  public final TextView textOrderStatus;

  @NonNull
  public final TextView textItemAmount;

  @NonNull
  public final TextView textServiceTracking;

  @NonNull
  public final TextView textTrackingNumber;

  /**
   * Typed as Button, so the view at button_track_order must be a Button or a subclass.
   * findChildViewById's generic result is cast at assignment, and any other widget type throws
   * ClassCastException there.
   */
  @NonNull
  public final Button buttonTrackOrder;

  @NonNull
  public final TextView textStoreName;

  @NonNull
  public final TextView textStoreAddress;

  /**
   * bind only locates this list and sets neither an adapter nor a layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerProductItems;

  private ItemMyOrdersVisualTrackerItemsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageOrderStatusIcon, @NonNull TextView textOrderStatus, @NonNull TextView textItemAmount, @NonNull TextView textServiceTracking, @NonNull TextView textTrackingNumber, @NonNull Button buttonTrackOrder, @NonNull TextView textStoreName, @NonNull TextView textStoreAddress, @NonNull RecyclerView recyclerProductItems) {
    this.rootView = rootView;
    this.imageOrderStatusIcon = imageOrderStatusIcon;
    this.textOrderStatus = textOrderStatus;
    this.textItemAmount = textItemAmount;
    this.textServiceTracking = textServiceTracking;
    this.textTrackingNumber = textTrackingNumber;
    this.buttonTrackOrder = buttonTrackOrder;
    this.textStoreName = textStoreName;
    this.textStoreAddress = textStoreAddress;
    this.recyclerProductItems = recyclerProductItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the inflated root, the view bind must search. A given
    // parent still supplies layout params, and addView below attaches the root only on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_orders_visual_tracker_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerItemsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run top to bottom. For example, if both text_item_amount and text_store_name are
      // absent, only text_item_amount is reported, because the break happens there first.
      id = R.id.image_order_status_icon;
      ImageView imageOrderStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageOrderStatusIcon == null) {
        break missingId;
      }

      id = R.id.text_order_status;
      TextView textOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (textOrderStatus == null) {
        break missingId;
      }

      id = R.id.text_item_amount;
      TextView textItemAmount = ViewBindings.findChildViewById(rootView, id);
      if (textItemAmount == null) {
        break missingId;
      }

      id = R.id.text_service_tracking;
      TextView textServiceTracking = ViewBindings.findChildViewById(rootView, id);
      if (textServiceTracking == null) {
        break missingId;
      }

      id = R.id.text_tracking_number;
      TextView textTrackingNumber = ViewBindings.findChildViewById(rootView, id);
      if (textTrackingNumber == null) {
        break missingId;
      }

      id = R.id.button_track_order;
      Button buttonTrackOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonTrackOrder == null) {
        break missingId;
      }

      id = R.id.text_store_name;
      TextView textStoreName = ViewBindings.findChildViewById(rootView, id);
      if (textStoreName == null) {
        break missingId;
      }

      id = R.id.text_store_address;
      TextView textStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (textStoreAddress == null) {
        break missingId;
      }

      id = R.id.recycler_product_items;
      RecyclerView recyclerProductItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProductItems == null) {
        break missingId;
      }

      return new ItemMyOrdersVisualTrackerItemsBinding((LinearLayout) rootView, imageOrderStatusIcon, textOrderStatus, textItemAmount, textServiceTracking, textTrackingNumber, buttonTrackOrder, textStoreName, textStoreAddress, recyclerProductItems);
    }
    // id still holds the last value assigned before the break, so the message names exactly that
    // view as "package:id/name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
