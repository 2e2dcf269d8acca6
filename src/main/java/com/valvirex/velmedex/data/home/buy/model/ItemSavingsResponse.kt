/*
 * Cart item savings: nullable totals plus a non-null list of per-SKU savings.
 */
package com.valvirex.velmedex.data.home.buy.model

data class ItemSavingsResponse(
    val totalItemSavings: Double?,
    val discountPriceSavings: Double?,
    val skuSavings: List<SkuSavingResponse>
)
