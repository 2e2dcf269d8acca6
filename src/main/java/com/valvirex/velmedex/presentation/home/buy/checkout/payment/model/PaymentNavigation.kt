/*
 * Sealed set of navigation events for the payment screens, so a consumer can handle every case
 * exhaustively; two variants carry a fixed PaymentMode that tells the destination which mode to
 * open in.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment.model

import androidx.annotation.Keep

import com.valvirex.velmedex.presentation.home.mybag.checkout.payment.mode.PaymentMode

@Keep
sealed class PaymentNavigation {

    object NavigateBack : PaymentNavigation()

    /**
     * The origin string stays private and is read through getNavigationFrom; the mode is always
     * the add-credit-card mode.
     */
    data class OpenAddNewPaymentMethod(private val navigationFrom: String) : PaymentNavigation() {
        val paymentMode: PaymentMode = PaymentMode.PAYMENT_ADD_CREDIT_CARD_MODE

        fun getNavigationFrom() = navigationFrom
    }

    object NavigateToPaymentMethods : PaymentNavigation()

    object NavigateToCheckout : PaymentNavigation()

    object OpenPaymentMethodsChooser : PaymentNavigation() {
        val chooserMode: PaymentMode = PaymentMode.PAYMENT_PAYMENT_METHODS_CHOOSER_MODE
    }
}
