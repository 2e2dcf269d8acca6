/*
 * Holds one cart SKU's variant, its availability and its own price figures.
 */
package com.valvirex.velmedex.domain.home.buy.cart.model

data class SkuData(
    val id: String,
    val color: String,
    val size: String?,
    val isAvailable: Boolean,
    val price: Double,
    val discountedPrice: Double?
)
