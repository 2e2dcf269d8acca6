package com.valvirex.velmedex.domain.home.buy.checkout.model

/**
 * The pay-later session the checkout service opens (ux/mobile/v1/checkout/afterpay): the token and
 * the page the customer is sent to.
 */
data class AfterpayUrlToken(
    val token: String,
    val redirectUrl: String
)
