package com.valvirex.velmedex.domain.home.buy.checkout.model

/**
 * A gift card applied to the order: the amount it covers and what is left on it.
 */
data class AppliedGiftCards(
    val id: String?,
    val lastFour: String,
    val amount: Double,
    val balance: Double
)
