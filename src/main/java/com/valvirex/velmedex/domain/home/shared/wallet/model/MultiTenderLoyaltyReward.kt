/*
 * A loyalty reward with the same fields as CashReward; barCode may be null.
 */
package com.valvirex.velmedex.domain.home.shared.wallet.model

data class MultiTenderLoyaltyReward(
    val promotionId: String,
    val promotionCode: String,
    val amount: Double,
    val expiryDate: String,
    val barCode: String?
)
