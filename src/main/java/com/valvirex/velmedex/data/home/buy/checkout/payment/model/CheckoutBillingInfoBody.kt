/*
 * Request body that pairs the billing address, the same CheckoutAddressBody type the shipping body
 * uses, with the card's own fields.
 */
package com.valvirex.velmedex.data.home.buy.checkout.payment.model

import androidx.annotation.Keep
import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutAddressBody

/** A new card with its billing address. */
@Keep
data class CheckoutBillingInfoBody(val billingAddress: CheckoutAddressBody, val card: CheckoutCardBody)


/**
 * The card is sent as a token plus its last four digits and expiration date, with no card number
 * field; cardType may be null.
 */
@Keep
data class CheckoutCardBody(
    val token: String,
    val lastFourDigits: String,
    val expirationDate: String,
    val cardType: String?
)
