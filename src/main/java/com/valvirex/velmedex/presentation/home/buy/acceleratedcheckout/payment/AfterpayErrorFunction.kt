/*
 * Turns the fragment's showAfterpayError into a (AfterpayErrorState) -> Unit function, so it can
 * be handed anywhere a one-argument callback is expected.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

import com.valvirex.velmedex.presentation.home.buy.checkout.afterpay.AfterpayViewModel

internal class AfterpayErrorFunction(private val receiver: PaymentMethodBottomSheetDialogFragment) : kotlin.jvm.functions.Function1<com.valvirex.velmedex.presentation.home.buy.checkout.afterpay.AfterpayViewModel.AfterpayErrorState, kotlin.Unit> {
    fun forwardAfterpayError(afterpayErrorState: AfterpayViewModel.AfterpayErrorState) {
        receiver.showAfterpayError(afterpayErrorState)
    }

    /**
     * Every state passed in reaches the fragment unchanged, with no filtering or deduplication
     * here.
     */
    override fun invoke(afterpayErrorState: AfterpayViewModel.AfterpayErrorState) {
        forwardAfterpayError(afterpayErrorState)
    }
}
