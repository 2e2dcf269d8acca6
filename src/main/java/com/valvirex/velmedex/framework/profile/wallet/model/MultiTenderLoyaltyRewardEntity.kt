/*
 * One element of MultiTenderLoyaltyEntity.rewards; same fields as CashRewardEntity.
 */
package com.valvirex.velmedex.framework.profile.wallet.model

data class MultiTenderLoyaltyRewardEntity(
    val promotionId: String,
    val promotionCode: String,
    val amount: Double,
    val expiryDate: String,
    val barCode: String?
)
