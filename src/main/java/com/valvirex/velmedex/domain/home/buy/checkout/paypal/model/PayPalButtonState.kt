package com.valvirex.velmedex.domain.home.buy.checkout.paypal.model

/**
 * How the PayPal button shows on the payment step.
 */
sealed class PayPalButtonState {
    object ShowEnabledPayPalButton : PayPalButtonState()

    object ShowDisabledPayPalButton : PayPalButtonState()

    object HidePayPalButton : PayPalButtonState()
}
