/*
 * Retry callback that resends the payment card id through PaymentViewModel.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment

internal class CardIdSendRetry(private val model: PaymentViewModel) : () -> Unit {
    override fun invoke() {
        model.sendPaymentCardId()
    }
}
