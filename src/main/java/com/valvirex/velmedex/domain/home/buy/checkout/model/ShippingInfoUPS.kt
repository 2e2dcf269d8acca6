package com.valvirex.velmedex.domain.home.buy.checkout.model

/**
 * A UPS access point chosen as the delivery place, with the delivery speed for it.
 */
data class ShippingInfoUPS(
    val address: AddressUPS,
    val shippingMethod: ShippingMethodUPS
)

data class AddressUPS(
    val firstName: String,
    val lastName: String,
    val addressLine1: String,
    val addressLine2: String,
    val city: String,
    val state: String,
    val postalCode: String,
    val phone: String
)

data class ShippingMethodUPS(val shippingMethodUps: String, val deliveryLocationType: String? = null)
