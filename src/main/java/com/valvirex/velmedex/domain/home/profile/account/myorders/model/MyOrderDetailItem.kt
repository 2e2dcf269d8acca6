package com.valvirex.velmedex.domain.home.profile.account.myorders.model

import com.valvirex.velmedex.domain.home.mybag.cart.model.BrandData

/**
 * An item of an order: the product bought and how many.
 */
data class MyOrderDetailItem(
    val product: Product,
    val quantity: Int
) {
    data class Product(
        val brand: BrandData
    )
}
