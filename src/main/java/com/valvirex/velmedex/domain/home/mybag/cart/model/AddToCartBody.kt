package com.valvirex.velmedex.domain.home.mybag.cart.model

/**
 * Only skuId and quantity are required. productId and dralatixStoreId default to null. Quantity is
 * not range-checked here.
 */
data class AddToCartBody(
    val productId: String? = null,
    val skuId: String,
    val quantity: Int,
    val dralatixStoreId: String? = null
)
