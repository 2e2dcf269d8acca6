/*
 * Binds item_tendershift_my_bag_rewards, whose ConstraintLayout root holds five plain views plus
 * an included layout wrapped in its own LayoutTenderShiftMessageBinding. inflate creates the view
 * tree and delegates to bind. bind looks up each child in a fixed order and either returns a fully
 * populated binding or throws a NullPointerException naming the first id it could not find.
 * Callers reach the included layout's views through the nested binding field rather than through
 * this class.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_tendershift_my_bag_rewards. All of them are non-null once bind returns.
 */
public final class ItemTendershiftMyBagRewardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitleRewards;

  @NonNull
  public final ImageView imageInfoIcon;

  @NonNull
  public final CheckBox checkboxRedeemMyRewards;

  @NonNull
  public final TextView textInputAmount;

  @NonNull
  public final TextView tvRemainingBalance;

  /**
   * Wraps the view found under layout_tender_shift, so the included layout's own views are reached
   * through this object.
   */
  @NonNull
  public final LayoutTenderShiftMessageBinding layoutTenderShift;

  private ItemTendershiftMyBagRewardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitleRewards,
      @NonNull ImageView imageInfoIcon,
      @NonNull CheckBox checkboxRedeemMyRewards,
      @NonNull TextView textInputAmount,
      @NonNull TextView tvRemainingBalance,
      @NonNull LayoutTenderShiftMessageBinding layoutTenderShift) {
    this.rootView = rootView;
    this.tvTitleRewards = tvTitleRewards;
    this.imageInfoIcon = imageInfoIcon;
    this.checkboxRedeemMyRewards = checkboxRedeemMyRewards;
    this.textInputAmount = textInputAmount;
    this.tvRemainingBalance = tvRemainingBalance;
    this.layoutTenderShift = layoutTenderShift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTendershiftMyBagRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTendershiftMyBagRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and is done by addView below, so the view is added at most once;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_tendershift_my_bag_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTendershiftMyBagRewardsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // id is overwritten before every lookup, so after a break it holds the id that failed. If
      // checkbox_redeem_my_rewards is absent, the message names that id and not one checked
      // earlier.
      id = R.id.tv_title_rewards;
      TextView tvTitleRewards = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRewards == null) {
        break missingId;
      }

      id = R.id.image_info_icon;
      ImageView imageInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageInfoIcon == null) {
        break missingId;
      }

      id = R.id.checkbox_redeem_my_rewards;
      CheckBox checkboxRedeemMyRewards = ViewBindings.findChildViewById(rootView, id);
      if (checkboxRedeemMyRewards == null) {
        break missingId;
      }

      id = R.id.text_input_amount;
      TextView textInputAmount = ViewBindings.findChildViewById(rootView, id);
      if (textInputAmount == null) {
        break missingId;
      }

      id = R.id.tv_remaining_balance;
      TextView tvRemainingBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingBalance == null) {
        break missingId;
      }

      id = R.id.layout_tender_shift;
      View layoutTenderShiftView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTenderShiftView == null) {
        break missingId;
      }
      // The view found under layout_tender_shift is handed to the nested binding's bind, and that
      // result, not the raw view, becomes the stored field.
      LayoutTenderShiftMessageBinding layoutTenderShift = LayoutTenderShiftMessageBinding.bind(layoutTenderShiftView);

      return new ItemTendershiftMyBagRewardsBinding((ConstraintLayout) rootView, tvTitleRewards, imageInfoIcon, checkboxRedeemMyRewards, textInputAmount, tvRemainingBalance, layoutTenderShift);
    }
    // Reached only by a break. Resources.getResourceName throws its own NotFoundException if the
    // id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
