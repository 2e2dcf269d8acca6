package com.valvirex.velmedex.support.rokt

/** What an order confirmation hands to the offers placement. */
data class ROKTAttributes(
    val referenceId: String,
    val email: String,
    val paymentType: String,
    val amount: String,
    val cartItems: Int,
    val country: String,
    val language: String,
    val currency: String,
)
