/*
 * Binds item_total_tendershift_with_savings_breakdown, a ConstraintLayout of order-total rows:
 * item total, savings, discount, promos, rewards, shipping, delivery date, total and tax, plus an
 * included card-applied message and an AfterpayCopyView. Savings, discount, promos, rewards and
 * shipping each bind a LinearLayout and two TextViews. Both inflate overloads build the tree and
 * pass its root to bind. bind resolves all 24 children in a fixed order and builds the binding
 * only if each is found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;
import com.valvirex.velmedex.presentation.home.shared.view.AfterpayCopyView;

/**
 * Holds typed references to the views of item_total_tendershift_with_savings_breakdown. All of them are non-null once bind returns.
 */
public final class ItemTotalTendershiftWithSavingsBreakdownBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed ConstraintLayout, which bind's final cast enforces.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textItemTotal;

  @NonNull
  public final TextView textItemTotalQty;

  @NonNull
  public final LinearLayout contentSavings;

  @NonNull
  public final TextView textSavings;

  @NonNull
  public final TextView textSavingsQty;

  /**
   * LinearLayout under content_discount. As with the other content_ fields, a differently typed
   * view there throws ClassCastException during bind.
   */
  @NonNull
  public final LinearLayout contentDiscount;

  @NonNull
  public final TextView textDiscount;

  @NonNull
  public final TextView textDiscountQty;

  @NonNull
  public final LinearLayout contentPromos;

  @NonNull
  public final TextView textPromos;

  @NonNull
  public final TextView textPromosQty;

  @NonNull
  public final LinearLayout contentRewards;

  @NonNull
  public final TextView textRewards;

  @NonNull
  public final TextView textRewardsQty;

  @NonNull
  public final LinearLayout contentShipping;

  @NonNull
  public final TextView textShipping;

  @NonNull
  public final TextView textShippingQty;

  @NonNull
  public final TextView textEstDeliveryDate;

  /**
   * Plain View type, so any widget carrying view_below_delivery_date passes bind.
   */
  @NonNull
  public final View viewBelowDeliveryDate;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TextView textTotalQty;

  @NonNull
  public final TextView textTax;

  /**
   * Nested binding made from the view under layout_card_applied_message; the included layout's own
   * views are reached through it.
   */
  @NonNull
  public final LayoutCardAppliedMessageBinding layoutCardAppliedMessage;

  /**
   * The view under afterpay_view_copy must be an AfterpayCopyView, the custom view from the
   * presentation package, for the lookup assignment to succeed.
   */
  @NonNull
  public final AfterpayCopyView afterpayViewCopy;

  /**
   * Private: only bind creates instances, after each of the 24 child references has been found.
   */
  private ItemTotalTendershiftWithSavingsBreakdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textItemTotal,
      @NonNull TextView textItemTotalQty,
      @NonNull LinearLayout contentSavings,
      @NonNull TextView textSavings,
      @NonNull TextView textSavingsQty,
      @NonNull LinearLayout contentDiscount,
      @NonNull TextView textDiscount,
      @NonNull TextView textDiscountQty,
      @NonNull LinearLayout contentPromos,
      @NonNull TextView textPromos,
      @NonNull TextView textPromosQty,
      @NonNull LinearLayout contentRewards,
      @NonNull TextView textRewards,
      @NonNull TextView textRewardsQty,
      @NonNull LinearLayout contentShipping,
      @NonNull TextView textShipping,
      @NonNull TextView textShippingQty,
      @NonNull TextView textEstDeliveryDate,
      @NonNull View viewBelowDeliveryDate,
      @NonNull TextView textTotal,
      @NonNull TextView textTotalQty,
      @NonNull TextView textTax,
      @NonNull LayoutCardAppliedMessageBinding layoutCardAppliedMessage,
      @NonNull AfterpayCopyView afterpayViewCopy) {
    this.rootView = rootView;
    this.textItemTotal = textItemTotal;
    this.textItemTotalQty = textItemTotalQty;
    this.contentSavings = contentSavings;
    this.textSavings = textSavings;
    this.textSavingsQty = textSavingsQty;
    this.contentDiscount = contentDiscount;
    this.textDiscount = textDiscount;
    this.textDiscountQty = textDiscountQty;
    this.contentPromos = contentPromos;
    this.textPromos = textPromos;
    this.textPromosQty = textPromosQty;
    this.contentRewards = contentRewards;
    this.textRewards = textRewards;
    this.textRewardsQty = textRewardsQty;
    this.contentShipping = contentShipping;
    this.textShipping = textShipping;
    this.textShippingQty = textShippingQty;
    this.textEstDeliveryDate = textEstDeliveryDate;
    this.viewBelowDeliveryDate = viewBelowDeliveryDate;
    this.textTotal = textTotal;
    this.textTotalQty = textTotalQty;
    this.textTax = textTax;
    this.layoutCardAppliedMessage = layoutCardAppliedMessage;
    this.afterpayViewCopy = afterpayViewCopy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTotalTendershiftWithSavingsBreakdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is built without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTotalTendershiftWithSavingsBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below does it once and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_total_tendershift_with_savings_breakdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTotalTendershiftWithSavingsBreakdownBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break leaves the failing id behind. With everything
      // through content_promos found but text_promos absent, id is R.id.text_promos when the throw
      // below runs.
      id = R.id.text_item_total;
      TextView textItemTotal = ViewBindings.findChildViewById(rootView, id);
      if (textItemTotal == null) {
        break missingId;
      }

      id = R.id.text_item_total_qty;
      TextView textItemTotalQty = ViewBindings.findChildViewById(rootView, id);
      if (textItemTotalQty == null) {
        break missingId;
      }

      id = R.id.content_savings;
      LinearLayout contentSavings = ViewBindings.findChildViewById(rootView, id);
      if (contentSavings == null) {
        break missingId;
      }

      id = R.id.text_savings;
      TextView textSavings = ViewBindings.findChildViewById(rootView, id);
      if (textSavings == null) {
        break missingId;
      }

      id = R.id.text_savings_qty;
      TextView textSavingsQty = ViewBindings.findChildViewById(rootView, id);
      if (textSavingsQty == null) {
        break missingId;
      }

      id = R.id.content_discount;
      // The found view is cast to LinearLayout on assignment; a wrong type throws
      // ClassCastException rather than taking the missing-id path.
      LinearLayout contentDiscount = ViewBindings.findChildViewById(rootView, id);
      if (contentDiscount == null) {
        break missingId;
      }

      id = R.id.text_discount;
      TextView textDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textDiscount == null) {
        break missingId;
      }

      id = R.id.text_discount_qty;
      TextView textDiscountQty = ViewBindings.findChildViewById(rootView, id);
      if (textDiscountQty == null) {
        break missingId;
      }

      id = R.id.content_promos;
      LinearLayout contentPromos = ViewBindings.findChildViewById(rootView, id);
      if (contentPromos == null) {
        break missingId;
      }

      id = R.id.text_promos;
      TextView textPromos = ViewBindings.findChildViewById(rootView, id);
      if (textPromos == null) {
        break missingId;
      }

      id = R.id.text_promos_qty;
      TextView textPromosQty = ViewBindings.findChildViewById(rootView, id);
      if (textPromosQty == null) {
        break missingId;
      }

      id = R.id.content_rewards;
      // The rewards row here binds text_rewards and text_rewards_qty, unlike the totals layout's
      // text_rewards_header and text_rewards_separate_qty ids.
      LinearLayout contentRewards = ViewBindings.findChildViewById(rootView, id);
      if (contentRewards == null) {
        break missingId;
      }

      id = R.id.text_rewards;
      TextView textRewards = ViewBindings.findChildViewById(rootView, id);
      if (textRewards == null) {
        break missingId;
      }

      id = R.id.text_rewards_qty;
      TextView textRewardsQty = ViewBindings.findChildViewById(rootView, id);
      if (textRewardsQty == null) {
        break missingId;
      }

      id = R.id.content_shipping;
      LinearLayout contentShipping = ViewBindings.findChildViewById(rootView, id);
      if (contentShipping == null) {
        break missingId;
      }

      id = R.id.text_shipping;
      TextView textShipping = ViewBindings.findChildViewById(rootView, id);
      if (textShipping == null) {
        break missingId;
      }

      id = R.id.text_shipping_qty;
      TextView textShippingQty = ViewBindings.findChildViewById(rootView, id);
      if (textShippingQty == null) {
        break missingId;
      }

      id = R.id.text_est_delivery_date;
      TextView textEstDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (textEstDeliveryDate == null) {
        break missingId;
      }

      id = R.id.view_below_delivery_date;
      View viewBelowDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (viewBelowDeliveryDate == null) {
        break missingId;
      }

      id = R.id.text_total;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.text_total_qty;
      TextView textTotalQty = ViewBindings.findChildViewById(rootView, id);
      if (textTotalQty == null) {
        break missingId;
      }

      id = R.id.text_tax;
      TextView textTax = ViewBindings.findChildViewById(rootView, id);
      if (textTax == null) {
        break missingId;
      }

      id = R.id.layout_card_applied_message;
      View layoutCardAppliedMessageView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardAppliedMessageView == null) {
        break missingId;
      }
      // Runs before the afterpay_view_copy lookup, so the nested binding is built even if that
      // last lookup then fails and the method throws.
      LayoutCardAppliedMessageBinding layoutCardAppliedMessage = LayoutCardAppliedMessageBinding.bind(layoutCardAppliedMessageView);

      id = R.id.afterpay_view_copy;
      // Last of the 24 lookups; an absent view here means every earlier one already succeeded.
      AfterpayCopyView afterpayViewCopy = ViewBindings.findChildViewById(rootView, id);
      if (afterpayViewCopy == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed; the root cast needs a ConstraintLayout.
      return new ItemTotalTendershiftWithSavingsBreakdownBinding((ConstraintLayout) rootView, textItemTotal, textItemTotalQty, contentSavings, textSavings, textSavingsQty, contentDiscount, textDiscount, textDiscountQty, contentPromos, textPromos, textPromosQty, contentRewards, textRewards, textRewardsQty, contentShipping, textShipping, textShippingQty, textEstDeliveryDate, viewBelowDeliveryDate, textTotal, textTotalQty, textTax, layoutCardAppliedMessage, afterpayViewCopy);
    }
    // getResourceName renders the id as its full resource name for the message. An id unknown to
    // the resources raises NotFoundException from this call instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
