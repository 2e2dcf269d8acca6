/*
 * Card summary whose last four digits are required, with a flag for CVV validation.
 */
package com.valvirex.velmedex.domain.home.profile.account.payment.model

/**
 * The headless type and brand default to an empty string rather than null, though null is still
 * accepted.
 */
data class PaymentObject(
    val cardType: String?,
    val lastFour: String,
    val billingAddress: BillingAddress,
    val validatedCvv: Boolean,
    val headlessCardType: String? = "",
    val headlessCardBrand: String? = ""
)
