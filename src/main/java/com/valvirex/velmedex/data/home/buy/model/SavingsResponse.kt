/*
 * Savings of one SKU line; the totals are nullable Doubles, while skuSavings always holds a list.
 */
package com.valvirex.velmedex.data.home.buy.model

data class SavingsResponse(
    val totalSavingsOfSku: Double?,
    val totalSavingsOfSingleSku: Double?,
    val markdownSavings: Double?,
    val rewardSavings: Double?,
    val skuSavings: List<SkuSavingResponse>
)

/**
 * One promotion's share; only promotionDescription may be null.
 */
data class SkuSavingResponse(
    val code: String,
    val amount: Double,
    val displayName: String,
    val promotionDescription: String?
)
