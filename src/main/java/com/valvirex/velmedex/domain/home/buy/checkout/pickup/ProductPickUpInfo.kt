/*
 * Groups the products to pick up with one shared location and a pick-up type string.
 */
package com.valvirex.velmedex.domain.home.buy.checkout.pickup

data class ProductPickUpInfo(
    val productInfoList: List<ProductItem>,
    val locationInfo: LocationInfo,
    val pickUpType: String
)
