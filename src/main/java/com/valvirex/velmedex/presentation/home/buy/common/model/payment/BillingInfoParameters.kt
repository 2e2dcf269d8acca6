package com.valvirex.velmedex.presentation.home.buy.common.model.payment

/** The card typed on the add-payment form: number, expiry (as the services take it) and CVV. */
data class BillingInfoParameters(
    val cardNumber: String = "",
    val expirationDate: String = "",
    val cardCvv: String = ""
)
