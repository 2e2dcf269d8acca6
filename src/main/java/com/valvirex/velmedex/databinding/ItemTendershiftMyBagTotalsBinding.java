/*
 * Binds item_tendershift_my_bag_totals: a ConstraintLayout of price rows (item total, savings,
 * rewards, shipping, total, tax), an included card-applied message and an AfterpayCopyView. Either
 * inflate overload builds the tree and hands its root to bind. bind fetches every required child
 * in a fixed order and constructs the binding only when all are present. The first absent id stops
 * the lookups and is reported in a NullPointerException, so no partly filled binding escapes. The
 * included layout is exposed as a nested LayoutCardAppliedMessageBinding, not as a raw view.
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
 * Holds typed references to the views of item_tendershift_my_bag_totals. All of them are non-null once bind returns.
 */
public final class ItemTendershiftMyBagTotalsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textItemTotal;

  @NonNull
  public final TextView textItemTotalQty;

  /**
   * Typed as LinearLayout, so the view with id content_savings must be a LinearLayout, or bind
   * fails with a ClassCastException at its lookup.
   */
  @NonNull
  public final LinearLayout contentSavings;

  @NonNull
  public final TextView textSavings;

  @NonNull
  public final TextView textSavingsQty;

  @NonNull
  public final LinearLayout contentRewards;

  @NonNull
  public final TextView textRewardsHeader;

  @NonNull
  public final TextView textRewardsSeparateQty;

  @NonNull
  public final LinearLayout contentShipping;

  @NonNull
  public final TextView textShipping;

  @NonNull
  public final TextView textShippingQty;

  @NonNull
  public final TextView textEstDeliveryDate;

  /**
   * Held only as a plain View, so any view type carrying view_below_delivery_date satisfies bind.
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
   * Nested binding built from the view under layout_card_applied_message; the included layout's
   * children are reached through it.
   */
  @NonNull
  public final LayoutCardAppliedMessageBinding layoutCardAppliedMessage;

  /**
   * The view with afterpay_view_copy must be an instance of this custom view class from the
   * presentation package, or the lookup assignment throws.
   */
  @NonNull
  public final AfterpayCopyView afterpayViewCopy;

  /**
   * Private so that instances come only from bind, which passes only views it has found.
   */
  private ItemTendershiftMyBagTotalsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textItemTotal,
      @NonNull TextView textItemTotalQty,
      @NonNull LinearLayout contentSavings,
      @NonNull TextView textSavings,
      @NonNull TextView textSavingsQty,
      @NonNull LinearLayout contentRewards,
      @NonNull TextView textRewardsHeader,
      @NonNull TextView textRewardsSeparateQty,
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
    this.contentRewards = contentRewards;
    this.textRewardsHeader = textRewardsHeader;
    this.textRewardsSeparateQty = textRewardsSeparateQty;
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
  public static ItemTendershiftMyBagTotalsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTendershiftMyBagTotalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params. The explicit addView below attaches once
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tendershift_my_bag_totals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTendershiftMyBagTotalsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order, and id is reassigned before each one. When, say,
      // content_rewards is missing after the first five succeed, the break leaves id equal to
      // R.id.content_rewards for the message.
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
      // The assignment casts the found view to LinearLayout; a view of another type under
      // content_savings throws ClassCastException here rather than the missing-view exception.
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

      id = R.id.content_rewards;
      LinearLayout contentRewards = ViewBindings.findChildViewById(rootView, id);
      if (contentRewards == null) {
        break missingId;
      }

      id = R.id.text_rewards_header;
      TextView textRewardsHeader = ViewBindings.findChildViewById(rootView, id);
      if (textRewardsHeader == null) {
        break missingId;
      }

      id = R.id.text_rewards_separate_qty;
      TextView textRewardsSeparateQty = ViewBindings.findChildViewById(rootView, id);
      if (textRewardsSeparateQty == null) {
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
      // The nested bind runs before afterpay_view_copy is looked up, so the included layout is
      // processed even when that later lookup fails.
      LayoutCardAppliedMessageBinding layoutCardAppliedMessage = LayoutCardAppliedMessageBinding.bind(layoutCardAppliedMessageView);

      id = R.id.afterpay_view_copy;
      AfterpayCopyView afterpayViewCopy = ViewBindings.findChildViewById(rootView, id);
      if (afterpayViewCopy == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the root cast needs a ConstraintLayout.
      return new ItemTendershiftMyBagTotalsBinding((ConstraintLayout) rootView, textItemTotal, textItemTotalQty, contentSavings, textSavings, textSavingsQty, contentRewards, textRewardsHeader, textRewardsSeparateQty, contentShipping, textShipping, textShippingQty, textEstDeliveryDate, viewBelowDeliveryDate, textTotal, textTotalQty, textTax, layoutCardAppliedMessage, afterpayViewCopy);
    }
    // Only a break reaches here, so id names the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
