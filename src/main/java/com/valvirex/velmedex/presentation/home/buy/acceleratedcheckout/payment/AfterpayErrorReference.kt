/*
 * Adapts the fragment's showAfterpayError to a plain function of AfterpayErrorState, so it can be
 * passed wherever a callback is expected.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

import com.valvirex.velmedex.presentation.home.buy.checkout.afterpay.AfterpayViewModel

/**
 * Bound reference to showAfterpayError on the fragment.
 */
internal class AfterpayErrorReference(private val receiver: Any) :
    (AfterpayViewModel.AfterpayErrorState) -> Unit {
    /**
     * The receiver is held as Any and cast on each call, so any other receiver throws
     * ClassCastException.
     */
    fun invokeTyped(p0: AfterpayViewModel.AfterpayErrorState) {
        (this.receiver as PaymentMethodChooserBottomSheetDialogFragment).showAfterpayError(p0)
    }

    override fun invoke(p1: AfterpayViewModel.AfterpayErrorState) = invokeTyped(p1)
}
