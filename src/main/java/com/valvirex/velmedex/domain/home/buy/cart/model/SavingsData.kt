package com.valvirex.velmedex.domain.home.buy.cart.model

/**
 * Savings of one cart item: markdown and reward parts plus one entry per promotion applied to
 * its SKU.
 */
data class SavingsData(
    val totalSavingsOfSku: Double?,
    val totalSavingsOfSingleSku: Double?,
    val markdownSavings: Double?,
    val rewardSavings: Double?,
    val skuSavings: List<SkuSavingData>
)

data class SkuSavingData(
    val code: String,
    val amount: Double,
    val displayName: String,
    val promotionDescription: String?
)
