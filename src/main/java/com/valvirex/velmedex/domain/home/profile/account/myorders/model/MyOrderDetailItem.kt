package com.valvirex.velmedex.domain.home.profile.account.myorders.model

import com.valvirex.velmedex.domain.home.mybag.cart.model.BrandData

/**
 * An item of an order: the line it stands on, the product bought and how many. discountedPrice is
 * null when the item was bought at its full price.
 */
data class MyOrderDetailItem(
    val lineItemId: String,
    val productId: String,
    val name: String,
    val color: String?,
    val size: String?,
    val price: Double,
    val discountedPrice: Double?,
    val imageUrl: String?,
    val product: Product,
    val quantity: Int
) {
    data class Product(
        val brand: BrandData
    )
}
