package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.membership.model

/**
 * A featured member benefit shown with its icon (the birthday bonus).
 */
data class FeaturedBenefitsBonus(
    val title: String,
    val description: String,
    val iconRes: Int
)
