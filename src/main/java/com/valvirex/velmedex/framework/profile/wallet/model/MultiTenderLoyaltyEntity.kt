package com.valvirex.velmedex.framework.profile.wallet.model

import androidx.room.Embedded

/**
 * The loyalty part of the wallet row: rewards and family bonus as JSON columns, the rest flattened.
 */
data class MultiTenderLoyaltyEntity(
    val rewards: List<MultiTenderLoyaltyRewardEntity>,
    @Embedded val member: MultiTenderLoyaltyMemberEntity,
    @Embedded val points: MultiTenderLoyaltyPointsEntity,
    @Embedded val tierStatus: MultiTenderLoyaltyTierStatusEntity?,
    @Embedded val tierTracker: MultiTenderLoyaltyTierTrackerEntity?,
    @Embedded val quarterlyBonus: MultiTenderLoyaltyQuarterlyBonusEntity?,
    val familyOfBrandsBonus: List<String>?
)
