/*
 * Immutable value identifying a product by id, with its name, image URL and brand.
 */
package com.valvirex.velmedex.domain.home.buy.checkout.pickup

data class ProductItem (
    val id: String,
    val productName: String,
    val imageURL: String,
    val brand: String
)
