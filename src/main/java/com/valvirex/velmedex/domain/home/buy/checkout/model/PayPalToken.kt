package com.valvirex.velmedex.domain.home.buy.checkout.model

/** The client token PayPal's native checkout starts with; null when the service gave none. */
data class PayPalToken(val token: String?)
