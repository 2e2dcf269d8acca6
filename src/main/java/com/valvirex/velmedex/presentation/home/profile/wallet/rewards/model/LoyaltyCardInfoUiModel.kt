package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.model

import android.graphics.drawable.Drawable

/**
 * What the loyalty info card shows: built by LoyaltyCardInfoMapper from the wallet, bound by
 * LoyaltyInfoCardView. The colors are resolved colors, not resource ids.
 */
data class LoyaltyCardInfoUiModel(
    val isCardHolder: Boolean,
    val tierBackgroundColor: Int,
    val tierBackgroundBarColor: Int,
    val userName: String,
    val tierName: String,
    val loyaltyCardDescription: String,
    val tierIcon: Drawable,
    val rewards: String,
    val rewardsMemberLegend: String,
    val activePoints: Int,
)
