package com.valvirex.velmedex.domain.home.profile.account.myorders.model

/**
 * The body of PATCH ux/mobile/v1/orders/{orderId}/shipping-address: the address-book entry to ship
 * to and the device's fraud-check blackbox.
 */
data class AddressChangeBody(
    val address: Address,
    val blackbox: String?
)
