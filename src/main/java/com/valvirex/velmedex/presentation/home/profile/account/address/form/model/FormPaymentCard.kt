package com.valvirex.velmedex.presentation.home.profile.account.address.form.model

/** The card half of the add-payment form: the number, the MM/YY expiry as entered and, when asked for, the CVV. */
data class FormPaymentCard(
    val cardNumber: String,
    val expirationDate: String,
    val cvv: String? = null
)
