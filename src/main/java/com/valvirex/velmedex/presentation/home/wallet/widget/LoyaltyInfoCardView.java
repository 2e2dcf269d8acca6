/*
 * Shows a loyalty card from an inflated layout binding and fills it from a LoyaltyCardInfoUiModel.
 * bind copies the text, colors, icon and accessibility description onto the card and optionally
 * attaches a debounced click handler. It then styles the card: card holders get the reflection
 * image plus a corner radius and elevation from resources, while others get the reflection hidden
 * and a flat, square card.
 */
package com.valvirex.velmedex.presentation.home.wallet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.velmedex.common.extensions.ViewExtensionsKt;
import com.valvirex.velmedex.databinding.LayoutLoyaltyInfoCardBinding;
import com.valvirex.velmedex.presentation.home.wallet.rewards.model.LoyaltyCardInfoUiModel;
import com.valvirex.mobile.gap.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Compound view; the binding is created once in the constructor and reused by every bind call.
 */
public final class LoyaltyInfoCardView extends ConstraintLayout {
    private final LayoutLoyaltyInfoCardBinding binding;

    /** Calls {@link #bind} with no click action when bit 2 of {@code mask} is set. */
    public static void bind$default(LoyaltyInfoCardView loyaltyInfoCardView, LoyaltyCardInfoUiModel loyaltyCardInfoUiModel, Function0 onClick, int mask, Object unused) {
        if ((mask & 2) != 0) {
            onClick = null;
        }
        loyaltyInfoCardView.bind(loyaltyCardInfoUiModel, onClick);
    }

    public LoyaltyInfoCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflates with attach set to true, so the layout's root is added as a child of this view
        // immediately.
        LayoutLoyaltyInfoCardBinding inflated = LayoutLoyaltyInfoCardBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = inflated;
    }

    public final void bind(LoyaltyCardInfoUiModel cardInfo, Function0<Unit> onClick) {
        Intrinsics.checkNotNullParameter(cardInfo, "cardInfo");
        LayoutLoyaltyInfoCardBinding layoutLoyaltyInfoCardBinding = this.binding;
        // With a null onClick no listener is set, and a listener from an earlier bind stays in
        // place. The 0L with mask 1 lets the helper use its default debounce interval.
        if (onClick != null) {
            ConstraintLayout root = layoutLoyaltyInfoCardBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "root");
            ViewExtensionsKt.setDebouncedClickListener$default(root, 0L, new ClickActionWrapper(onClick), 1, null);
        }
        layoutLoyaltyInfoCardBinding.textUserName.setText(cardInfo.getUserName());
        layoutLoyaltyInfoCardBinding.textTierName.setText(cardInfo.getTierName());
        layoutLoyaltyInfoCardBinding.textRewards.setText(cardInfo.getRewards());
        layoutLoyaltyInfoCardBinding.textRewardsMemberLegend.setText(cardInfo.getRewardsMemberLegend());
        layoutLoyaltyInfoCardBinding.cardLoyaltyInfo.setCardBackgroundColor(cardInfo.getTierBackgroundColor());
        layoutLoyaltyInfoCardBinding.imageTierIcon.setImageDrawable(cardInfo.getTierIcon());
        layoutLoyaltyInfoCardBinding.containerLoyaltyCard.setContentDescription(cardInfo.getLoyaltyCardDescription());
        layoutLoyaltyInfoCardBinding.viewTierBackgroundBar.setBackgroundColor(cardInfo.getTierBackgroundBarColor());
        // Both branches set visibility, radius and elevation, so a view rebound from holder to
        // non-holder, or back, never keeps the previous styling.
        if (cardInfo.isCardHolder()) {
            ImageView imageReflectionEffect = layoutLoyaltyInfoCardBinding.imageReflectionEffect;
            Intrinsics.checkNotNullExpressionValue(imageReflectionEffect, "imageReflectionEffect");
            ViewExtensionsKt.show(imageReflectionEffect);
            // getDimension returns the values already scaled to pixels for the display.
            layoutLoyaltyInfoCardBinding.cardLoyaltyInfo.setRadius(getContext().getResources().getDimension(R.dimen.radius_loyalty_info_card));
            layoutLoyaltyInfoCardBinding.cardLoyaltyInfo.setCardElevation(getContext().getResources().getDimension(R.dimen.elevation_loyalty_info_card));
            return;
        }
        ImageView imageReflectionEffect2 = layoutLoyaltyInfoCardBinding.imageReflectionEffect;
        Intrinsics.checkNotNullExpressionValue(imageReflectionEffect2, "imageReflectionEffect");
        ViewExtensionsKt.hide(imageReflectionEffect2);
        layoutLoyaltyInfoCardBinding.cardLoyaltyInfo.setRadius(0.0f);
        layoutLoyaltyInfoCardBinding.cardLoyaltyInfo.setCardElevation(0.0f);
    }
}
