/*
 * A product line carries its variant in Sku: the id, an optional size and color, and a price
 * beside a nullable discounted price; countItems sums the quantity over these lines.
 */
package com.valvirex.velmedex.domain.home.profile.account.myorders.model

import java.io.Serializable

/**
 * A product line of a status group.
 */
data class MyOrderDetailGroupedStatusProduct(
    val name: String,
    val brand: String,
    val imageUrl: String?,
    val quantity: Int,
    val sku: Sku,
    val adjustments: List<String>?,
    val factoryWebViewUrl: String?
) : Serializable {
    data class Sku(
        val id: String,
        val size: String?,
        val color: String?,
        val price: Double,
        val discountedPrice: Double?
    ) : Serializable
}
