/*
 * Tier progress; currentSpend, higherTier and isCardHolder are non-null here, yet their columns
 * allow null because tierTracker is optional.
 */
package com.valvirex.velmedex.framework.profile.wallet.model

data class MultiTenderLoyaltyTierTrackerEntity(
    val currentTier: String?,
    val currentSpend: Int,
    val goalPoints: Int?,
    val goalPointsToHigherTier: Int?,
    val goalSpend: Int?,
    val goalSpendToHigherTier: Int?,
    val higherTier: String,
    val ytdBasePoints: Int?,
    val currentTierExpireDate: String?,
    val currentPoints: Int?,
    val isCardHolder: Boolean
)
