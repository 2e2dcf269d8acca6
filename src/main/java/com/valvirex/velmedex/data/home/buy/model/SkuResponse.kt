/*
 * One SKU: its color, its optional size, its availability and its price, plus a nullable
 * discountedPrice.
 */
package com.valvirex.velmedex.data.home.buy.model

data class SkuResponse(
    val id: String,
    val color: String,
    val size: String?,
    val isAvailable: Boolean,
    val price: Double,
    val discountedPrice: Double?
)
