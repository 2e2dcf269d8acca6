package com.valvirex.velmedex.data.home.buy.checkout.model

import androidx.annotation.Keep

/**
 * What a shipping step sends (ux/mobile/v1/checkout/shipping-info): a new shipping address, the
 * delivery speed and the pickup person; a null part is left as it is on the checkout.
 */
@Keep
data class CheckoutShippingInfoBody(
    val updatedAddress: CheckoutAddressBody?,
    val shippingMethod: CheckoutShippingMethodBody?,
    val person: CheckoutPersonBody?
)

@Keep
data class CheckoutAddressBody(
    val firstName: String,
    val lastName: String,
    val addressLine1: String,
    val addressLine2: String?,
    val city: String,
    val state: String,
    val postalCode: String,
    val phone: String
)

@Keep
data class CheckoutShippingMethodBody(val id: String, val typeId: String)

@Keep
data class CheckoutPersonBody(val firstName: String, val lastName: String, val phone: String?, val email: String?)
