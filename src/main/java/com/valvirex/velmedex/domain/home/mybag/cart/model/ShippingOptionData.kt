package com.valvirex.velmedex.domain.home.mybag.cart.model

/**
 * One shipping option of the bag, its price and delivery date; at most one is selected.
 */
data class ShippingOptionData(
    val name: String?,
    val price: Double,
    val getItByDate: String?,
    val selected: Boolean
)
