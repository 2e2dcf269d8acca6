package com.valvirex.velmedex.domain.home.buy.checkout.model

/**
 * What a bag line saves: per sku, per single unit, from markdowns and from rewards, with the
 * promotions (sku savings) that make it up.
 */
data class Savings(
    val totalSavingsOfSku: Double?,
    val totalSavingsOfSingleSku: Double?,
    val markdownSavings: Double?,
    val rewardSavings: Double?,
    val skuSavings: List<SkuSaving>
)

/** The line-level savings shown in the left-aligned card's breakdown. */
data class ItemSavings(
    val totalItemSavings: Double?,
    val discountPriceSavings: Double?,
    val skuSavings: List<SkuSaving>
)

/** One promotion's saving on a line. */
data class SkuSaving(
    val code: String,
    val amount: Double,
    val displayName: String,
    val promotionDescription: String?
)
