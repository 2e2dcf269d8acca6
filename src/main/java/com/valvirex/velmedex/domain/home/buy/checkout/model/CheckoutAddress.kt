package com.valvirex.velmedex.domain.home.buy.checkout.model

/**
 * A shipping address of the checkout. id is null for an address not saved yet; a UPS access point
 * is marked isUPSLocation.
 */
data class CheckoutAddress(
    val id: String? = null,
    val firstName: String,
    val lastName: String,
    val address1: String,
    val address2: String?,
    val city: String,
    val state: String,
    val zip: String,
    val phone: String,
    val isUPSLocation: Boolean = false,
    val selected: Boolean = false
)
