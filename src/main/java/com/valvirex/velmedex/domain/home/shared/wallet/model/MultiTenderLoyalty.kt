/*
 * The loyalty block of the wallet (WalletResponse.mtl) holds rewards, member, points and tier
 * data, with the tier, bonus and brand-bonus parts nullable.
 */
package com.valvirex.velmedex.domain.home.shared.wallet.model

data class MultiTenderLoyalty(
    val rewards: List<MultiTenderLoyaltyReward>,
    val member: MultiTenderLoyaltyMember,
    val points: MultiTenderLoyaltyPoints,
    val tierStatus: MultiTenderLoyaltyTierStatus?,
    val tierTracker: MultiTenderLoyaltyTierTracker?,
    val quarterlyBonus: MultiTenderLoyaltyQuarterlyBonus?,
    val familyOfBrandsBonus: List<String>?
)

/**
 * phoneNumberLastFour is an Int, so a leading zero does not survive (0123 is held as 123).
 */
data class MultiTenderLoyaltyMember(
    val firstName: String,
    val lastName: String,
    val phoneNumberLastFour: Int,
    val dateOfBirth: String?
)

data class MultiTenderLoyaltyPoints(
    val activePoints: Int,
    val pendingPoints: Int,
    val totalPoints: Int,
    val rewardsToBeConvertedFromPoints: Int,
    val pointsUntilNextReward: Int,
    val incrementalValue: Int
)

/**
 * The bonus window dates are strings as sent, and isShopped may be absent.
 */
data class MultiTenderLoyaltyQuarterlyBonus(
    val startDate: String?,
    val endDate: String?,
    val isShopped: Boolean?
)
