/*
 * Carries two mutable Boolean flags, one for the payment card's validity and one for the
 * address's.
 */
package com.valvirex.velmedex.presentation.home.account.paymentmethods.model

data class FormStatus(var isPaymentCardValid: Boolean, var isAddressValid: Boolean)
