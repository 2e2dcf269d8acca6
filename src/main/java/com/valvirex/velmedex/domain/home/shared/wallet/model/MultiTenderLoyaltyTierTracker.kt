/*
 * The shopper's progress toward the next tier; the goals toward the higher tier may be null, while
 * higherTier is always set.
 */
package com.valvirex.velmedex.domain.home.shared.wallet.model

data class MultiTenderLoyaltyTierTracker(
    val tier: String?,
    val currentSpend: Int,
    val goalPoints: Int,
    val goalPointsToHigherTier: Int?,
    val goalSpend: Int,
    val goalSpendToHigherTier: Int?,
    val higherTier: String,
    val ytdBasePoints: Int?,
    val currentTierExpireDate: String?,
    val currentPoints: Int?,
    val isCardHolder: Boolean
)
