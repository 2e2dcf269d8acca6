package com.valvirex.velmedex.data.home.buy.checkout.paypal.model

/** The checkout service's PayPal token (ux/mobile/v1/checkout/paypal/token). */
data class PayPalResponseV1(val token: String?)

/** The PayPal payments service's client token for a brand (paypal_payments/v2/tokens). */
data class PayPalResponseV2(val clientToken: String?)
