/*
 * Immutable display data for a payment method: an id, card text and two address lines as strings.
 */
package com.valvirex.velmedex.presentation.home.account.paymentmethods.model

data class PaymentMethodUiModel(
    val id: String,
    val cardInfo: String,
    val street: String,
    val cityStateZip: String
)
