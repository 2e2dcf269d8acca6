/*
 * Wraps the fragment's updateCheckoutInfoOrExpirationMessage as a Checkout callback. The receiver
 * is cast at call time, so a wrong receiver fails only on the first invoke.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout

internal class CheckoutInfoReference(private val receiver: Any) :
    (Checkout) -> Unit {
    fun invokeTyped(p0: Checkout) {
        (this.receiver as PaymentMethodChooserBottomSheetDialogFragment).updateCheckoutInfoOrExpirationMessage(p0)
    }

    override fun invoke(p1: Checkout) = invokeTyped(p1)
}
