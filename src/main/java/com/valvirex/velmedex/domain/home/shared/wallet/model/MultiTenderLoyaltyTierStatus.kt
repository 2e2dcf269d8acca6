package com.valvirex.velmedex.domain.home.shared.wallet.model

/**
 * tier is the loyalty tier code (CORE, ENTHUSIAST, ICON); activePointsAmount the points' value.
 */
data class MultiTenderLoyaltyTierStatus(
    val tier: String?,
    val activePointsAmount: Double?
)
