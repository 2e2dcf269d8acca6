/*
 * Pairs a payment object with the string id that identifies it.
 */
package com.valvirex.velmedex.domain.home.profile.account.payment.model

data class PaymentMethod(
    val paymentObject: PaymentObject,
    val id: String
)
