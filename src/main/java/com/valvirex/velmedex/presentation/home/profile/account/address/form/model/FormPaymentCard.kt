package com.valvirex.velmedex.presentation.home.profile.account.address.form.model

/** The card half of the add-payment form: the number and the MM/YY expiry as entered. */
data class FormPaymentCard(
    val cardNumber: String,
    val expirationDate: String
)
