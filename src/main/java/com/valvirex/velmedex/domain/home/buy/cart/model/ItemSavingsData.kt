/*
 * An item's savings totals, each nullable, plus a per-sku breakdown.
 */
package com.valvirex.velmedex.domain.home.buy.cart.model

data class ItemSavingsData(
    val totalItemSavings: Double?,
    val discountPriceSavings: Double?,
    val skuSavings: List<SkuSavingData>,
)
