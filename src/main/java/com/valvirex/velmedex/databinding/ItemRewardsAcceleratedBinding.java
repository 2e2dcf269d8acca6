/*
 * Exposes the item_rewards_accelerated layout: a ConstraintLayout root with three TextViews, an
 * ImageView and a CheckBox as final fields. inflate builds the view tree and delegates to bind,
 * which resolves the five children in declaration order through ViewBindings.findChildViewById. A
 * binding is constructed only when every lookup succeeds. Otherwise the resource name of the first
 * id not found goes into a NullPointerException.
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
 * Holds typed references to the views of item_rewards_accelerated. All of them are non-null once bind returns.
 */
public final class ItemRewardsAcceleratedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitleRewards;

  @NonNull
  public final ImageView imageInfoIcon;

  @NonNull
  public final CheckBox checkboxRedeemMyRewards;

  /**
   * Typed as TextView, so any view of that class or a subclass under text_input_amount satisfies
   * bind; other types fail the assignment with ClassCastException.
   */
  @NonNull
  public final TextView textInputAmount;

  @NonNull
  public final TextView tvRemainingBalance;

  private ItemRewardsAcceleratedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitleRewards,
      @NonNull ImageView imageInfoIcon,
      @NonNull CheckBox checkboxRedeemMyRewards,
      @NonNull TextView textInputAmount,
      @NonNull TextView tvRemainingBalance) {
    this.rootView = rootView;
    this.tvTitleRewards = tvTitleRewards;
    this.imageInfoIcon = imageInfoIcon;
    this.checkboxRedeemMyRewards = checkboxRedeemMyRewards;
    this.textInputAmount = textInputAmount;
    this.tvRemainingBalance = tvRemainingBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardsAcceleratedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardsAcceleratedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so inflate returns its own root; addView then
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rewards_accelerated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardsAcceleratedBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // Order is tv_title_rewards, image_info_icon, checkbox_redeem_my_rewards, text_input_amount,
    // tv_remaining_balance. For example, with the CheckBox and the last TextView both absent, the
    // exception names checkbox_redeem_my_rewards.
    missingId: {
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

      // The cast to ConstraintLayout throws if bind receives a root of another class.
      return new ItemRewardsAcceleratedBinding((ConstraintLayout) rootView, tvTitleRewards, imageInfoIcon, checkboxRedeemMyRewards, textInputAmount, tvRemainingBalance);
    }
    // id holds the failed lookup's id; getResourceName renders it as package:id/name and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
