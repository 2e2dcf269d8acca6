/*
 * One Boolean drives both the payment form's and the billing section's visibility through
 * PaymentFragment.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

internal class PaymentFormVisibilitySetter(private val target: PaymentFragment) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) = target.setPaymentFormAndBillingVisibility(visible)
}
