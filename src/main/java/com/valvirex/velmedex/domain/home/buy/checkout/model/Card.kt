package com.valvirex.velmedex.domain.home.buy.checkout.model

/**
 * A saved card offered at checkout; validatedCvv is true once its CVV was confirmed.
 */
data class Card(
    val id: String?,
    val cardType: String?,
    val lastFour: String,
    val isExpired: Boolean,
    val validatedCvv: Boolean,
    val cardBrand: String? = null
)
