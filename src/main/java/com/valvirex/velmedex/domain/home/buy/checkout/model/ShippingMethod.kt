package com.valvirex.velmedex.domain.home.buy.checkout.model

/**
 * One delivery speed of a group; getItByDate is the promised date as the service sends it.
 */
data class ShippingMethod(
    val id: String,
    val typeId: String?,
    val name: String?,
    val optionName: String?,
    val price: Double,
    val getItByDate: String,
    val selected: Boolean,
    val deliveryLocationType: String?
)
