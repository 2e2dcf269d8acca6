package com.valvirex.velmedex.data.home.buy.checkout.model.ups

import androidx.annotation.Keep

/** Ships the order to a UPS access point: the point's address and the delivery speed. */
@Keep
data class ShippingInfoUPSBody(val updatedAddress: AddressBodyUPS, val shippingMethod: ShippingMethodBodyUPS)

@Keep
data class AddressBodyUPS(
    val firstName: String,
    val lastName: String,
    val addressLine1: String,
    val addressLine2: String,
    val city: String,
    val state: String,
    val postalCode: String,
    val phone: String
)

@Keep
data class ShippingMethodBodyUPS(val id: String, val deliveryLocationType: String?)
