/*
 * Wraps the item_my_orders_visual_tracker_self_service layout, a LinearLayout holding three
 * TextViews and an ImageView, in a binding object. Callers either call inflate or call bind on a
 * tree they already have. inflate builds the view tree, adds it to a parent if asked, and then
 * delegates to bind. bind resolves the four children in declaration order and stops at the first
 * one that is absent, so a layout lacking two of them reports only the earlier id.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_my_orders_visual_tracker_self_service. All of them are non-null once bind
 * returns.
 */
public final class ItemMyOrdersVisualTrackerSelfServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTimeChangeOrder;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final ImageView imageVerticalSeparator;

  @NonNull
  public final TextView textChangeShippingAddress;

  /**
   * The constructor is private so every instance passes through bind's null checks first.
   */
  private ItemMyOrdersVisualTrackerSelfServiceBinding(@NonNull LinearLayout rootView, @NonNull TextView textTimeChangeOrder, @NonNull TextView textCancel, @NonNull ImageView imageVerticalSeparator, @NonNull TextView textChangeShippingAddress) {
    this.rootView = rootView;
    this.textTimeChangeOrder = textTimeChangeOrder;
    this.textCancel = textCancel;
    this.imageVerticalSeparator = imageVerticalSeparator;
    this.textChangeShippingAddress = textChangeShippingAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerSelfServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build the root's layout params from, so the
    // layout_ attributes on the root element take no effect until the caller adds the root
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerSelfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_orders_visual_tracker_self_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerSelfServiceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.text_time_change_order;
      TextView textTimeChangeOrder = ViewBindings.findChildViewById(rootView, id);
      if (textTimeChangeOrder == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.image_vertical_separator;
      ImageView imageVerticalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (imageVerticalSeparator == null) {
        break missingId;
      }

      id = R.id.text_change_shipping_address;
      TextView textChangeShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (textChangeShippingAddress == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException here, and only after all four children were found.
      return new ItemMyOrdersVisualTrackerSelfServiceBinding((LinearLayout) rootView, textTimeChangeOrder, textCancel, imageVerticalSeparator, textChangeShippingAddress);
    }
    // If text_cancel is absent, id still holds R.id.text_cancel when the block is left, and the
    // exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
