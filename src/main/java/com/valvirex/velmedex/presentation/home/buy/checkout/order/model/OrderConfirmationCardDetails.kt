/*
 * Holds one card's details; only cardId is optional, defaulting to null so callers can omit it.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.order.model

data class OrderConfirmationCardDetails(
    val cardId: String? = null,
    val lastFour: String,
    val cvvLength: Int,
    val cardType: String,
    val isCardExpired: Boolean
)
