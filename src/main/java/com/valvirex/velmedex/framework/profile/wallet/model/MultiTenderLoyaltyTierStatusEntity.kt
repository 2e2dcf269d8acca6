/*
 * Current tier and its active points amount, both nullable.
 */
package com.valvirex.velmedex.framework.profile.wallet.model

data class MultiTenderLoyaltyTierStatusEntity(
    val tier: String?,
    val activePointsAmount: Double?
)
