package com.valvirex.velmedex.domain.home.buy.cart.model

/**
 * A bag item that can no longer be bought; it is shown apart from the bag lines.
 */
data class OutOfStockItem(
    val id: String,
    val skuId: String,
    val name: String,
    val product: ProductData,
    val sku: SkuData,
    val isRestrictedItem: Boolean
)
