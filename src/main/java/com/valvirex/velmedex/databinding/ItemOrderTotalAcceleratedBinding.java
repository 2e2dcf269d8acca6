/*
 * Gives typed access to an order-total block: seventeen TextViews, five ConstraintLayout Groups,
 * one ImageView and an AfterpayCopyView, all under a ConstraintLayout root. Both inflate overloads
 * feed the new root to bind, which looks the twenty-four views up one after another and throws on
 * the first one missing, so a returned binding has every field filled. Unlike the other bindings
 * in this package, bind calls the root's own findViewById and writes each id's short name straight
 * into its exception message.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.valvirex.mobile.gap.R;
import com.valvirex.velmedex.presentation.home.shared.view.AfterpayCopyView;

/**
 * Holds the views of item_order_total_accelerated: the one-page review's order total (AcceleratedOrderTotalViewHolder): item total, savings, rewards, shipping, tax, state fee, gift cards, total and the Afterpay copy.
 */
public final class ItemOrderTotalAcceleratedBinding implements ViewBinding {
  /**
   * Returned by getRoot, whose return type is narrowed from View to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textItemTotal;

  @NonNull
  public final TextView textItemTotalQty;

  @NonNull
  public final TextView textSavings;

  @NonNull
  public final TextView textSavingsQty;

  /**
   * A ConstraintLayout Group: setting its visibility applies the same visibility to every view it
   * references in the layout, so a whole row can be shown or hidden through this one field.
   */
  @NonNull
  public final Group contentSavings;

  @NonNull
  public final TextView textRewards;

  @NonNull
  public final TextView textRewardsQty;

  @NonNull
  public final Group contentRewards;

  @NonNull
  public final TextView textShipping;

  @NonNull
  public final TextView textShippingQty;

  @NonNull
  public final Group contentShipping;

  @NonNull
  public final TextView textEstDeliveryDate;

  @NonNull
  public final TextView textTax;

  @NonNull
  public final TextView textTaxQty;

  @NonNull
  public final TextView tvStateRegulatoryFee;

  /**
   * Behaves like the three content groups above; a Group draws nothing itself and only passes its
   * visibility on to the views it lists.
   */
  @NonNull
  public final Group stateRegulatoryGroup;

  /**
   * Bound separately from stateRegulatoryGroup; whether that group also covers this icon is
   * decided by the layout, not by this class.
   */
  @NonNull
  public final ImageView iconStateRegulatoryFee;

  @NonNull
  public final TextView tvItemSubtotal;

  @NonNull
  public final Group giftCardGroup;

  @NonNull
  public final TextView tvItemGiftCardDescription;

  @NonNull
  public final TextView tvItemGiftCardAmount;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TextView textTotalQty;

  /**
   * The lookup only finds a view by id, and the generic findViewById result is checked when
   * assigned here. A view of another type under afterpay_view_copy throws ClassCastException.
   */
  @NonNull
  public final AfterpayCopyView afterpayViewCopy;

  /**
   * Private, with twenty-five parameters in the same order as the call at the end of bind. Most
   * neighbours share the TextView type, so a swapped pair of arguments would still compile;
   * reorder both places together.
   */
  private ItemOrderTotalAcceleratedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textItemTotal, @NonNull TextView textItemTotalQty, @NonNull TextView textSavings, @NonNull TextView textSavingsQty, @NonNull Group contentSavings, @NonNull TextView textRewards, @NonNull TextView textRewardsQty, @NonNull Group contentRewards, @NonNull TextView textShipping, @NonNull TextView textShippingQty, @NonNull Group contentShipping, @NonNull TextView textEstDeliveryDate, @NonNull TextView textTax, @NonNull TextView textTaxQty, @NonNull TextView tvStateRegulatoryFee, @NonNull Group stateRegulatoryGroup, @NonNull ImageView iconStateRegulatoryFee, @NonNull TextView tvItemSubtotal, @NonNull Group giftCardGroup, @NonNull TextView tvItemGiftCardDescription, @NonNull TextView tvItemGiftCardAmount, @NonNull TextView textTotal, @NonNull TextView textTotalQty, @NonNull AfterpayCopyView afterpayViewCopy) {
    this.rootView = rootView;
    this.textItemTotal = textItemTotal;
    this.textItemTotalQty = textItemTotalQty;
    this.textSavings = textSavings;
    this.textSavingsQty = textSavingsQty;
    this.contentSavings = contentSavings;
    this.textRewards = textRewards;
    this.textRewardsQty = textRewardsQty;
    this.contentRewards = contentRewards;
    this.textShipping = textShipping;
    this.textShippingQty = textShippingQty;
    this.contentShipping = contentShipping;
    this.textEstDeliveryDate = textEstDeliveryDate;
    this.textTax = textTax;
    this.textTaxQty = textTaxQty;
    this.tvStateRegulatoryFee = tvStateRegulatoryFee;
    this.stateRegulatoryGroup = stateRegulatoryGroup;
    this.iconStateRegulatoryFee = iconStateRegulatoryFee;
    this.tvItemSubtotal = tvItemSubtotal;
    this.giftCardGroup = giftCardGroup;
    this.tvItemGiftCardDescription = tvItemGiftCardDescription;
    this.tvItemGiftCardAmount = tvItemGiftCardAmount;
    this.textTotal = textTotal;
    this.textTotalQty = textTotalQty;
    this.afterpayViewCopy = afterpayViewCopy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderTotalAcceleratedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root stays unattached, and its layout width and
    // height get no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderTotalAcceleratedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the ConstraintLayout root rather than the
    // parent. attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_order_total_accelerated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderTotalAcceleratedBinding bind(@NonNull View rootView) {
    // View.findViewById matches the root itself as well as its descendants. Here a root carrying
    // one of these ids would pass the check, which the findChildViewById calls in the other
    // bindings would not allow.
    TextView textItemTotal = rootView.findViewById(R.id.text_item_total);
    if (textItemTotal == null) {
      // The message holds the id's entry name as a fixed string, so no Resources lookup runs on
      // failure. The string is not derived from R.id, so it stays as written if the id is renamed.
      throw new NullPointerException("Missing required view with ID: text_item_total");
    }
    TextView textItemTotalQty = rootView.findViewById(R.id.text_item_total_qty);
    if (textItemTotalQty == null) {
      throw new NullPointerException("Missing required view with ID: text_item_total_qty");
    }
    TextView textSavings = rootView.findViewById(R.id.text_savings);
    if (textSavings == null) {
      throw new NullPointerException("Missing required view with ID: text_savings");
    }
    TextView textSavingsQty = rootView.findViewById(R.id.text_savings_qty);
    if (textSavingsQty == null) {
      throw new NullPointerException("Missing required view with ID: text_savings_qty");
    }
    // A Group is itself a View subclass, so findViewById finds it by id like any other child.
    Group contentSavings = rootView.findViewById(R.id.content_savings);
    if (contentSavings == null) {
      throw new NullPointerException("Missing required view with ID: content_savings");
    }
    TextView textRewards = rootView.findViewById(R.id.text_rewards);
    if (textRewards == null) {
      throw new NullPointerException("Missing required view with ID: text_rewards");
    }
    TextView textRewardsQty = rootView.findViewById(R.id.text_rewards_qty);
    if (textRewardsQty == null) {
      throw new NullPointerException("Missing required view with ID: text_rewards_qty");
    }
    Group contentRewards = rootView.findViewById(R.id.content_rewards);
    if (contentRewards == null) {
      throw new NullPointerException("Missing required view with ID: content_rewards");
    }
    TextView textShipping = rootView.findViewById(R.id.text_shipping);
    if (textShipping == null) {
      throw new NullPointerException("Missing required view with ID: text_shipping");
    }
    TextView textShippingQty = rootView.findViewById(R.id.text_shipping_qty);
    if (textShippingQty == null) {
      throw new NullPointerException("Missing required view with ID: text_shipping_qty");
    }
    Group contentShipping = rootView.findViewById(R.id.content_shipping);
    if (contentShipping == null) {
      throw new NullPointerException("Missing required view with ID: content_shipping");
    }
    // Required like every other view here: the view must be present even if nothing is ever
    // written to it, or bind throws.
    TextView textEstDeliveryDate = rootView.findViewById(R.id.text_est_delivery_date);
    if (textEstDeliveryDate == null) {
      throw new NullPointerException("Missing required view with ID: text_est_delivery_date");
    }
    TextView textTax = rootView.findViewById(R.id.text_tax);
    if (textTax == null) {
      throw new NullPointerException("Missing required view with ID: text_tax");
    }
    // For example, a layout lacking text_tax_qty passes the thirteen checks above and throws here
    // with text_tax_qty in the message; the ten lookups after it never run.
    TextView textTaxQty = rootView.findViewById(R.id.text_tax_qty);
    if (textTaxQty == null) {
      throw new NullPointerException("Missing required view with ID: text_tax_qty");
    }
    TextView tvStateRegulatoryFee = rootView.findViewById(R.id.tv_state_regulatory_fee);
    if (tvStateRegulatoryFee == null) {
      throw new NullPointerException("Missing required view with ID: tv_state_regulatory_fee");
    }
    Group stateRegulatoryGroup = rootView.findViewById(R.id.state_regulatory_group);
    if (stateRegulatoryGroup == null) {
      throw new NullPointerException("Missing required view with ID: state_regulatory_group");
    }
    ImageView iconStateRegulatoryFee = rootView.findViewById(R.id.icon_state_regulatory_fee);
    if (iconStateRegulatoryFee == null) {
      throw new NullPointerException("Missing required view with ID: icon_state_regulatory_fee");
    }
    TextView tvItemSubtotal = rootView.findViewById(R.id.tv_item_subtotal);
    if (tvItemSubtotal == null) {
      throw new NullPointerException("Missing required view with ID: tv_item_subtotal");
    }
    Group giftCardGroup = rootView.findViewById(R.id.gift_card_group);
    if (giftCardGroup == null) {
      throw new NullPointerException("Missing required view with ID: gift_card_group");
    }
    TextView tvItemGiftCardDescription = rootView.findViewById(R.id.tv_item_gift_card_description);
    if (tvItemGiftCardDescription == null) {
      throw new NullPointerException("Missing required view with ID: tv_item_gift_card_description");
    }
    TextView tvItemGiftCardAmount = rootView.findViewById(R.id.tv_item_gift_card_amount);
    if (tvItemGiftCardAmount == null) {
      throw new NullPointerException("Missing required view with ID: tv_item_gift_card_amount");
    }
    TextView textTotal = rootView.findViewById(R.id.text_total);
    if (textTotal == null) {
      throw new NullPointerException("Missing required view with ID: text_total");
    }
    TextView textTotalQty = rootView.findViewById(R.id.text_total_qty);
    if (textTotalQty == null) {
      throw new NullPointerException("Missing required view with ID: text_total_qty");
    }
    // The last lookup. The binding is built only after all twenty-four checks pass.
    AfterpayCopyView afterpayViewCopy = rootView.findViewById(R.id.afterpay_view_copy);
    if (afterpayViewCopy == null) {
      throw new NullPointerException("Missing required view with ID: afterpay_view_copy");
    }
    // The cast to ConstraintLayout happens last, after every child was found. A wrong root type
    // therefore surfaces as ClassCastException only when all ids are present.
    return new ItemOrderTotalAcceleratedBinding((ConstraintLayout) rootView, textItemTotal, textItemTotalQty, textSavings, textSavingsQty, contentSavings, textRewards, textRewardsQty, contentRewards, textShipping, textShippingQty, contentShipping, textEstDeliveryDate, textTax, textTaxQty, tvStateRegulatoryFee, stateRegulatoryGroup, iconStateRegulatoryFee, tvItemSubtotal, giftCardGroup, tvItemGiftCardDescription, tvItemGiftCardAmount, textTotal, textTotalQty, afterpayViewCopy);
  }
}
