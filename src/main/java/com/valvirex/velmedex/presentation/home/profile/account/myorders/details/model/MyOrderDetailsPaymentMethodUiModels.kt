/*
 * Models the payment section's rows as a sealed class. Each entry is a title, a payment method
 * with an optional card icon, or a billing address, and the payment detail row holds them together
 * in one nullable list.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model

import androidx.annotation.DrawableRes

/**
 * The rows of an order's payment section: titles, payment methods and the billing address.
 */
sealed class MyOrderDetailsPaymentMethodUiModels {

    data class MyOrderDetailsPaymentMethodTitle(
        val title: String
    ) : MyOrderDetailsPaymentMethodUiModels()

    data class MyOrderDetailsPaymentMethod(
        val method: String,
        @DrawableRes val cardResource: Int?
    ) : MyOrderDetailsPaymentMethodUiModels()

    data class MyOrderDetailsBillingAddress(
        val personName: String,
        val addressInfo: String?,
        val cityInfo: String,
        val phone: String?
    ) : MyOrderDetailsPaymentMethodUiModels()
}
