package com.valvirex.velmedex.domain.home.buy.checkout.model

/**
 * A card entered at checkout: id is the card token, only the last four digits of the number are
 * kept; expiryDate reads MM/YY.
 */
data class CheckoutCard(
    val id: String,
    val cardIsValid: Boolean,
    val lastFourDigits: String,
    val expiryDate: String,
    val cardType: String?,
    val cardMarketName: String?
)
