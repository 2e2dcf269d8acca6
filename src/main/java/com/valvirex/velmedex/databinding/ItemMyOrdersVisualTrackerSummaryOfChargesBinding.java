/*
 * Binds item_my_orders_visual_tracker_summary_of_charges, a LinearLayout with eleven TextView
 * children. inflate creates the tree and forwards it to bind. bind resolves each child by id and
 * requires all eleven, so the binding either holds a reference for every line or is never created.
 * The fields are final and public, so callers set text directly on them. Removing any of these ids
 * from the layout makes bind throw.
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
 * Holds typed references to the views of item_my_orders_visual_tracker_summary_of_charges: one line per charge.
 */
public final class ItemMyOrdersVisualTrackerSummaryOfChargesBinding implements ViewBinding {
  /**
   * rootView is private and reached through getRoot. getRoot's return type is narrowed to
   * LinearLayout, so callers can use LinearLayout methods without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textNumberOfItems;

  @NonNull
  public final TextView textSubtotal;

  @NonNull
  public final TextView textDiscount;

  @NonNull
  public final TextView textShipping;

  @NonNull
  public final TextView textHomeDelivery;

  @NonNull
  public final TextView textHomePickup;

  @NonNull
  public final TextView textSalesTax;

  @NonNull
  public final TextView textMerchCredit;

  @NonNull
  public final TextView textRefunded;

  @NonNull
  public final TextView textGrandTotal;

  @NonNull
  public final TextView textRegulatory;

  /**
   * The eleven parameters follow the same order as the field declarations and the lookups in bind.
   * Swapping two TextView arguments would still compile, so this order is what keeps each field on
   * its own view.
   */
  private ItemMyOrdersVisualTrackerSummaryOfChargesBinding(@NonNull LinearLayout rootView, @NonNull TextView textNumberOfItems, @NonNull TextView textSubtotal, @NonNull TextView textDiscount, @NonNull TextView textShipping, @NonNull TextView textHomeDelivery, @NonNull TextView textHomePickup, @NonNull TextView textSalesTax, @NonNull TextView textMerchCredit, @NonNull TextView textRefunded, @NonNull TextView textGrandTotal, @NonNull TextView textRegulatory) {
    this.rootView = rootView;
    this.textNumberOfItems = textNumberOfItems;
    this.textSubtotal = textSubtotal;
    this.textDiscount = textDiscount;
    this.textShipping = textShipping;
    this.textHomeDelivery = textHomeDelivery;
    this.textHomePickup = textHomePickup;
    this.textSalesTax = textSalesTax;
    this.textMerchCredit = textMerchCredit;
    this.textRefunded = textRefunded;
    this.textGrandTotal = textGrandTotal;
    this.textRegulatory = textRegulatory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerSummaryOfChargesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerSummaryOfChargesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still gives the root layout params from that
    // parent. The separate addView keeps the return value the root itself instead of the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.item_my_orders_visual_tracker_summary_of_charges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerSummaryOfChargesBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. It is assigned before each search so that after any break it
    // names the view that was not found.
    int id;
    // Lookups run top to bottom and stop at the first null. If both text_discount and
    // text_refunded are absent, only text_discount is reported; a second run after adding it back
    // reports text_refunded.
    missingId: {
      id = R.id.text_number_of_items;
      TextView textNumberOfItems = ViewBindings.findChildViewById(rootView, id);
      if (textNumberOfItems == null) {
        break missingId;
      }

      id = R.id.text_subtotal;
      TextView textSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (textSubtotal == null) {
        break missingId;
      }

      id = R.id.text_discount;
      TextView textDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textDiscount == null) {
        break missingId;
      }

      id = R.id.text_shipping;
      TextView textShipping = ViewBindings.findChildViewById(rootView, id);
      if (textShipping == null) {
        break missingId;
      }

      id = R.id.text_home_delivery;
      TextView textHomeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (textHomeDelivery == null) {
        break missingId;
      }

      id = R.id.text_home_pickup;
      TextView textHomePickup = ViewBindings.findChildViewById(rootView, id);
      if (textHomePickup == null) {
        break missingId;
      }

      id = R.id.text_sales_tax;
      TextView textSalesTax = ViewBindings.findChildViewById(rootView, id);
      if (textSalesTax == null) {
        break missingId;
      }

      id = R.id.text_merch_credit;
      TextView textMerchCredit = ViewBindings.findChildViewById(rootView, id);
      if (textMerchCredit == null) {
        break missingId;
      }

      id = R.id.text_refunded;
      TextView textRefunded = ViewBindings.findChildViewById(rootView, id);
      if (textRefunded == null) {
        break missingId;
      }

      id = R.id.text_grand_total;
      TextView textGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (textGrandTotal == null) {
        break missingId;
      }

      id = R.id.text_regulatory;
      TextView textRegulatory = ViewBindings.findChildViewById(rootView, id);
      if (textRegulatory == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast needs the root to be a
      // LinearLayout.
      return new ItemMyOrdersVisualTrackerSummaryOfChargesBinding((LinearLayout) rootView, textNumberOfItems, textSubtotal, textDiscount, textShipping, textHomeDelivery, textHomePickup, textSalesTax, textMerchCredit, textRefunded, textGrandTotal, textRegulatory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
