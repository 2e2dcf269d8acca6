/*
 * Point counts flattened into the wallet row; every field is a non-null Int column.
 */
package com.valvirex.velmedex.framework.profile.wallet.model

data class MultiTenderLoyaltyPointsEntity(
    val activePoints: Int,
    val pendingPoints: Int,
    val totalPoints: Int,
    val rewardsToBeConvertedFromPoints: Int,
    val pointsUntilNextReward: Int,
    val incrementalValue: Int
)
