package com.valvirex.velmedex.domain.home.profile.account.payment.model

/** The billing address saved with a payment method. */
data class BillingAddress(
    val id: String,
    val firstName: String,
    val lastName: String,
    val address1: String,
    val address2: String?,
    val city: String,
    val state: String?,
    val country: String?,
    val zip: String,
    val phone: String,
    val isDefault: Boolean,
    val isEditable: Boolean
)
