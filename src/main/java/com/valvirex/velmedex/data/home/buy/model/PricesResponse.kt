/*
 * Unit and total prices. Regular values are required and discounted values are nullable.
 */
package com.valvirex.velmedex.data.home.buy.model

data class PricesResponse(
    val eachDiscountedPrice: Double?,
    val eachRegularPrice: Double,
    val totalDiscountedPrice: Double?,
    val totalRegularPrice: Double,
)
