/*
 * Binds layout_loyalty_info_card, exposing its LinearLayout root and nine child views: a
 * MaterialCardView, four TextViews, two ImageViews, a ProgressBar and a plain View. bind resolves
 * them in declaration order, each search covering the root's descendants. It builds the binding
 * through the private constructor only after all nine are found. The first failed lookup stops the
 * chain and throws a NullPointerException with that ID's full resource name, so later IDs are not
 * checked. Both inflate overloads end in bind.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of layout_loyalty_info_card. All of them are non-null once bind
 * returns.
 */
public final class LayoutLoyaltyInfoCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvInfoCard;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final TextView tvTierLevel;

  @NonNull
  public final ImageView ivTierLevel;

  @NonNull
  public final TextView tvRewards;

  @NonNull
  public final TextView tvRewardsMembers;

  @NonNull
  public final ProgressBar pbTierLevel;

  /**
   * Typed as plain View, so the lookup accepts any view class carrying barcode_view.
   */
  @NonNull
  public final View barcodeView;

  @NonNull
  public final ImageView imageReflectionEffect;

  /**
   * Private: bind is the only caller, and it passes each argument only after its non-null check.
   */
  private LayoutLoyaltyInfoCardBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cvInfoCard, @NonNull TextView tvProfileName, @NonNull TextView tvTierLevel, @NonNull ImageView ivTierLevel, @NonNull TextView tvRewards, @NonNull TextView tvRewardsMembers, @NonNull ProgressBar pbTierLevel, @NonNull View barcodeView, @NonNull ImageView imageReflectionEffect) {
    this.rootView = rootView;
    this.cvInfoCard = cvInfoCard;
    this.tvProfileName = tvProfileName;
    this.tvTierLevel = tvTierLevel;
    this.ivTierLevel = ivTierLevel;
    this.tvRewards = tvRewards;
    this.tvRewardsMembers = tvRewardsMembers;
    this.pbTierLevel = pbTierLevel;
    this.barcodeView = barcodeView;
    this.imageReflectionEffect = imageReflectionEffect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoyaltyInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoyaltyInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent for layout parameters only; attaching is left to addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_loyalty_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoyaltyInfoCardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // Order matters for the error message. If pb_tier_level is missing, the six lookups before
      // it succeed, the two after it never run, and the exception names pb_tier_level.
      id = R.id.cv_info_card;
      MaterialCardView cvInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (cvInfoCard == null) {
        break missingId;
      }

      id = R.id.tv_profile_name;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.tv_tier_level;
      TextView tvTierLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvTierLevel == null) {
        break missingId;
      }

      id = R.id.iv_tier_level;
      ImageView ivTierLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivTierLevel == null) {
        break missingId;
      }

      id = R.id.tv_rewards;
      TextView tvRewards = ViewBindings.findChildViewById(rootView, id);
      if (tvRewards == null) {
        break missingId;
      }

      id = R.id.tv_rewards_members;
      TextView tvRewardsMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardsMembers == null) {
        break missingId;
      }

      id = R.id.pb_tier_level;
      ProgressBar pbTierLevel = ViewBindings.findChildViewById(rootView, id);
      if (pbTierLevel == null) {
        break missingId;
      }

      id = R.id.barcode_view;
      View barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.image_reflection_effect;
      ImageView imageReflectionEffect = ViewBindings.findChildViewById(rootView, id);
      if (imageReflectionEffect == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the four TextViews share a type, so
      // misordering them would compile but bind the wrong views.
      return new LayoutLoyaltyInfoCardBinding((LinearLayout) rootView, cvInfoCard, tvProfileName, tvTierLevel, ivTierLevel, tvRewards, tvRewardsMembers, pbTierLevel, barcodeView, imageReflectionEffect);
    }
    // id still holds the ID of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
