/*
 * Passes a PayPal error string to the fragment's onPayPalError, casting the receiver to the
 * fragment type on each invoke.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

internal class PayPalErrorReference(private val receiver: Any) :
    (String) -> Unit {
    fun invokeTyped(p0: String) {
        (this.receiver as PaymentMethodChooserBottomSheetDialogFragment).onPayPalError(p0)
    }

    override fun invoke(p1: String) = invokeTyped(p1)
}
