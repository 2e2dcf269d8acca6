/*
 * Wraps one inflated order-total layout and exposes its amount rows, visibility groups, fee icon
 * and custom copy view as final fields, so callers can fill and show rows without repeated
 * lookups. A binding is made either through inflate, which builds the view tree from the layout
 * resource and passes it to bind, or by calling bind on a tree that is already inflated. bind
 * looks up every required child by id, throws on the first one it cannot find, and only then calls
 * the private constructor. Each field is set once in the constructor, so one instance stays tied
 * to one view tree.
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
 * Holds the views of item_order_total_accelerated_with_savings_breakdown: the one-page review's order total with the savings broken down (AcceleratedOrderTotalViewHolder2): discounts and promos on their own lines.
 */
public final class ItemOrderTotalAcceleratedWithSavingsBreakdownBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the passed view to ConstraintLayout, so a layout whose top
   * element has another type fails there with a ClassCastException, not later when a field is
   * read.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Most rows come as a pair: a plain text field and a matching Qty field. Only the Qty field is
   * bound for the discount and sub-total rows.
   */
  @NonNull
  public final TextView textItemTotal;

  @NonNull
  public final TextView textItemTotalQty;

  @NonNull
  public final TextView textSavings;

  @NonNull
  public final TextView textSavingsQty;

  /**
   * A ConstraintLayout Group. Setting its visibility applies to every view it references in the
   * layout, so a whole savings row can be shown or hidden through this one field.
   */
  @NonNull
  public final Group contentSavings;

  /**
   * The discount row is bound only through this Qty text and contentDiscount. No separate label
   * TextView is held for it.
   */
  @NonNull
  public final TextView textDiscountQty;

  @NonNull
  public final Group contentDiscount;

  @NonNull
  public final TextView textPromos;

  @NonNull
  public final TextView textPromosQty;

  @NonNull
  public final Group contentPromos;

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

  /**
   * Has no group of its own in this binding, so its visibility is controlled on the TextView
   * itself.
   */
  @NonNull
  public final TextView textEstDeliveryDate;

  @NonNull
  public final TextView textTax;

  @NonNull
  public final TextView textTaxQty;

  /**
   * Forms one set with stateRegulatoryGroup and iconStateRegulatoryFee, but only the group's
   * visibility reaches every member it references.
   */
  @NonNull
  public final TextView textStateRegulatoryFeeQty;

  @NonNull
  public final Group stateRegulatoryGroup;

  @NonNull
  public final ImageView iconStateRegulatoryFee;

  @NonNull
  public final TextView textSubTotalQty;

  /**
   * Like the content groups, changing its visibility changes every view it references, which
   * covers the gift card row.
   */
  @NonNull
  public final Group giftCardGroup;

  @NonNull
  public final TextView textGiftCard;

  @NonNull
  public final TextView textGiftCardQty;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TextView textTotalQty;

  /**
   * A custom view type. The element with this id must be an instance of it or of a subclass, or
   * bind fails when it assigns the lookup result.
   */
  @NonNull
  public final AfterpayCopyView afterpayViewCopy;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these
   * arguments is null. The constructor only stores references and performs no lookup.
   */
  private ItemOrderTotalAcceleratedWithSavingsBreakdownBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textItemTotal, @NonNull TextView textItemTotalQty, @NonNull TextView textSavings, @NonNull TextView textSavingsQty, @NonNull Group contentSavings, @NonNull TextView textDiscountQty, @NonNull Group contentDiscount, @NonNull TextView textPromos, @NonNull TextView textPromosQty, @NonNull Group contentPromos, @NonNull TextView textRewards, @NonNull TextView textRewardsQty, @NonNull Group contentRewards, @NonNull TextView textShipping, @NonNull TextView textShippingQty, @NonNull Group contentShipping, @NonNull TextView textEstDeliveryDate, @NonNull TextView textTax, @NonNull TextView textTaxQty, @NonNull TextView textStateRegulatoryFeeQty, @NonNull Group stateRegulatoryGroup, @NonNull ImageView iconStateRegulatoryFee, @NonNull TextView textSubTotalQty, @NonNull Group giftCardGroup, @NonNull TextView textGiftCard, @NonNull TextView textGiftCardQty, @NonNull TextView textTotal, @NonNull TextView textTotalQty, @NonNull AfterpayCopyView afterpayViewCopy) {
    this.rootView = rootView;
    this.textItemTotal = textItemTotal;
    this.textItemTotalQty = textItemTotalQty;
    this.textSavings = textSavings;
    this.textSavingsQty = textSavingsQty;
    this.contentSavings = contentSavings;
    this.textDiscountQty = textDiscountQty;
    this.contentDiscount = contentDiscount;
    this.textPromos = textPromos;
    this.textPromosQty = textPromosQty;
    this.contentPromos = contentPromos;
    this.textRewards = textRewards;
    this.textRewardsQty = textRewardsQty;
    this.contentRewards = contentRewards;
    this.textShipping = textShipping;
    this.textShippingQty = textShippingQty;
    this.contentShipping = contentShipping;
    this.textEstDeliveryDate = textEstDeliveryDate;
    this.textTax = textTax;
    this.textTaxQty = textTaxQty;
    this.textStateRegulatoryFeeQty = textStateRegulatoryFeeQty;
    this.stateRegulatoryGroup = stateRegulatoryGroup;
    this.iconStateRegulatoryFee = iconStateRegulatoryFee;
    this.textSubTotalQty = textSubTotalQty;
    this.giftCardGroup = giftCardGroup;
    this.textGiftCard = textGiftCard;
    this.textGiftCardQty = textGiftCardQty;
    this.textTotal = textTotal;
    this.textTotalQty = textTotalQty;
    this.afterpayViewCopy = afterpayViewCopy;
  }

  /**
   * Returns the exact ConstraintLayout passed to bind. This is the view a caller attaches to a
   * parent or passes on as the item's view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root then gets default layout params from
   * whatever container it is later added to.
   */
  @NonNull
  public static ItemOrderTotalAcceleratedWithSavingsBreakdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderTotalAcceleratedWithSavingsBreakdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than parent. A non-null parent still lets the inflater build matching layout params
    // for the root.
    View root = inflater.inflate(R.layout.item_order_total_accelerated_with_savings_breakdown, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException. The root is appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses View.findViewById, which tests rootView itself and then its descendants and
   * returns the first match, so an id that appears twice binds only its first occurrence. The
   * result is cast to the declared local type, so a view with the right id but the wrong class
   * throws a ClassCastException. Checks run in field order and stop at the first absent id, so
   * later ids are never examined.
   */
  @NonNull
  public static ItemOrderTotalAcceleratedWithSavingsBreakdownBinding bind(@NonNull View rootView) {
    TextView textItemTotal = rootView.findViewById(R.id.text_item_total);
    if (textItemTotal == null) {
      // The message carries the id's entry name as a fixed string rather than one read from
      // resources at run time.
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
    // A Group is looked up like any other view, since it is a real, though not drawn, member of
    // the tree with its own id.
    Group contentSavings = rootView.findViewById(R.id.content_savings);
    if (contentSavings == null) {
      throw new NullPointerException("Missing required view with ID: content_savings");
    }
    TextView textDiscountQty = rootView.findViewById(R.id.text_discount_qty);
    if (textDiscountQty == null) {
      throw new NullPointerException("Missing required view with ID: text_discount_qty");
    }
    Group contentDiscount = rootView.findViewById(R.id.content_discount);
    if (contentDiscount == null) {
      throw new NullPointerException("Missing required view with ID: content_discount");
    }
    TextView textPromos = rootView.findViewById(R.id.text_promos);
    if (textPromos == null) {
      throw new NullPointerException("Missing required view with ID: text_promos");
    }
    TextView textPromosQty = rootView.findViewById(R.id.text_promos_qty);
    if (textPromosQty == null) {
      throw new NullPointerException("Missing required view with ID: text_promos_qty");
    }
    Group contentPromos = rootView.findViewById(R.id.content_promos);
    if (contentPromos == null) {
      throw new NullPointerException("Missing required view with ID: content_promos");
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
    TextView textEstDeliveryDate = rootView.findViewById(R.id.text_est_delivery_date);
    if (textEstDeliveryDate == null) {
      throw new NullPointerException("Missing required view with ID: text_est_delivery_date");
    }
    TextView textTax = rootView.findViewById(R.id.text_tax);
    if (textTax == null) {
      throw new NullPointerException("Missing required view with ID: text_tax");
    }
    TextView textTaxQty = rootView.findViewById(R.id.text_tax_qty);
    if (textTaxQty == null) {
      throw new NullPointerException("Missing required view with ID: text_tax_qty");
    }
    TextView textStateRegulatoryFeeQty = rootView.findViewById(R.id.text_state_regulatory_fee_qty);
    if (textStateRegulatoryFeeQty == null) {
      throw new NullPointerException("Missing required view with ID: text_state_regulatory_fee_qty");
    }
    Group stateRegulatoryGroup = rootView.findViewById(R.id.state_regulatory_group);
    if (stateRegulatoryGroup == null) {
      throw new NullPointerException("Missing required view with ID: state_regulatory_group");
    }
    // An ImageView, unlike the text rows, so the element with this id must be an ImageView or a
    // subclass.
    ImageView iconStateRegulatoryFee = rootView.findViewById(R.id.icon_state_regulatory_fee);
    if (iconStateRegulatoryFee == null) {
      throw new NullPointerException("Missing required view with ID: icon_state_regulatory_fee");
    }
    TextView textSubTotalQty = rootView.findViewById(R.id.text_sub_total_qty);
    if (textSubTotalQty == null) {
      throw new NullPointerException("Missing required view with ID: text_sub_total_qty");
    }
    Group giftCardGroup = rootView.findViewById(R.id.gift_card_group);
    if (giftCardGroup == null) {
      throw new NullPointerException("Missing required view with ID: gift_card_group");
    }
    TextView textGiftCard = rootView.findViewById(R.id.text_gift_card);
    if (textGiftCard == null) {
      throw new NullPointerException("Missing required view with ID: text_gift_card");
    }
    TextView textGiftCardQty = rootView.findViewById(R.id.text_gift_card_qty);
    if (textGiftCardQty == null) {
      throw new NullPointerException("Missing required view with ID: text_gift_card_qty");
    }
    TextView textTotal = rootView.findViewById(R.id.text_total);
    if (textTotal == null) {
      throw new NullPointerException("Missing required view with ID: text_total");
    }
    TextView textTotalQty = rootView.findViewById(R.id.text_total_qty);
    if (textTotalQty == null) {
      throw new NullPointerException("Missing required view with ID: text_total_qty");
    }
    // The last lookup. If only this view is absent, all twenty-eight earlier lookups have already
    // run and the exception names afterpay_view_copy.
    AfterpayCopyView afterpayViewCopy = rootView.findViewById(R.id.afterpay_view_copy);
    if (afterpayViewCopy == null) {
      throw new NullPointerException("Missing required view with ID: afterpay_view_copy");
    }
    // Reached only when all twenty-nine lookups found a view. The cast of rootView comes last, so
    // a wrong root type is reported only after every child was found.
    return new ItemOrderTotalAcceleratedWithSavingsBreakdownBinding((ConstraintLayout) rootView, textItemTotal, textItemTotalQty, textSavings, textSavingsQty, contentSavings, textDiscountQty, contentDiscount, textPromos, textPromosQty, contentPromos, textRewards, textRewardsQty, contentRewards, textShipping, textShippingQty, contentShipping, textEstDeliveryDate, textTax, textTaxQty, textStateRegulatoryFeeQty, stateRegulatoryGroup, iconStateRegulatoryFee, textSubTotalQty, giftCardGroup, textGiftCard, textGiftCardQty, textTotal, textTotalQty, afterpayViewCopy);
  }
}
