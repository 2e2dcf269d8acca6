/*
 * Six modes the checkout payment screen can be in, kept by name through code shrinking via Keep.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment.mode;

import androidx.annotation.Keep;

@Keep
public enum PaymentMode {
    PAYMENT_DEFAULT_MODE,
    PAYMENT_EDIT_MODE,
    PAYMENT_PAYMENT_METHODS_CHOOSER_MODE,
    PAYMENT_ADD_CREDIT_CARD_MODE,
    PAYMENT_PAY_PAL_EDIT_MODE,
    PAYMENT_AFTERPAY_EDIT_MODE
}
