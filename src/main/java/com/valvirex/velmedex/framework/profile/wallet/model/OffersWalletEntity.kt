package com.valvirex.velmedex.framework.profile.wallet.model

/**
 * One bonus cash offer, kept in the offers column as JSON.
 */
data class OffersWalletEntity(
    val promotionId: String,
    val promotionCode: String,
    val brand: String,
    val discountAmount: Double,
    val discountPoints: Double,
    val burnStartDate: String,
    val burnEndDate: String,
    val barCode: String?,
    val isExpired: Boolean
)
