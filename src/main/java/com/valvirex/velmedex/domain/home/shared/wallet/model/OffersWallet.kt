package com.valvirex.velmedex.domain.home.shared.wallet.model

/**
 * A bonus cash offer (brand "1" GapCash, "3" Super Cash, "6" Style Cash), usable between the burn dates.
 */
data class OffersWallet(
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
