/*
 * Passes a visibility flag to PaymentFragment.setPaymentMethodListVisibility as a Boolean
 * callback.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

internal class PaymentMethodListVisibilitySetter(private val target: PaymentFragment) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) = target.setPaymentMethodListVisibility(visible)
}
