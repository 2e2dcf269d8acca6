/*
 * Immutable value describing one payment card, its billing address and expiry text.
 */
package com.valvirex.velmedex.domain.home.profile.account.payment.model

import payment3.PaymentCardBillingAddress

/**
 * Callers must pass address, expiry and a possibly null number; every other field defaults to null
 * or false.
 */
data class PaymentCardInfo(
    val billingAddress: PaymentCardBillingAddress,
    val expirationDate: String,
    val cardNumber: String?,
    val cardType: String? = null,
    val cardBrand: String? = null,
    val temporary: Boolean = false,
    val lastFour: String? = null,
    val defaultCard: Boolean = false
)
