/*
 * Wraps PaymentViewModel.sendPaymentCardId as a no-argument function value usable as a callback.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment

internal class CardIdSendReference(private val receiver: PaymentViewModel) : () -> Unit {
    override fun invoke() {
        receiver.sendPaymentCardId()
    }
}
