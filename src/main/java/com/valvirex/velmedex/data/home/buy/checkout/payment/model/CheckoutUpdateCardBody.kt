package com.valvirex.velmedex.data.home.buy.checkout.payment.model

import androidx.annotation.Keep

/** Fixes an expired card: its id, CVV and new expiration date (MM/YY). */
@Keep
data class CheckoutUpdateCardBody(val card: CheckoutUpdateCardBodyCard)

@Keep
data class CheckoutUpdateCardBodyCard(val id: String, val cvv: String, val expirationDate: String)
