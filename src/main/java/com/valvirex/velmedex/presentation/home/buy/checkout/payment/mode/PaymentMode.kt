/*
 * Lists the edit states for the checkout payment step.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment.mode

import androidx.annotation.Keep

@Keep
enum class PaymentMode {
    PAYMENT_EDIT_MODE,
    PAYMENT_PAY_PAL_EDIT_MODE,
    PAYMENT_AFTERPAY_EDIT_MODE
}
