package com.valvirex.velmedex.domain.home.buy.checkout.model

/**
 * A postal address as the wallet checkouts (PayPal) take it; id is null for one not saved yet.
 */
data class Address(
    val id: String? = null,
    val firstName: String,
    val lastName: String,
    val address1: String,
    val address2: String,
    val city: String,
    val state: String,
    val country: String,
    val zip: String,
    val phone: String
)
