/*
 * Unit and total prices; only the discounted figures may be null.
 */
package com.valvirex.velmedex.domain.home.buy.cart.model

data class PricesData(
    val eachDiscountedPrice: Double?,
    val eachRegularPrice: Double,
    val totalDiscountedPrice: Double?,
    val totalRegularPrice: Double,
)
