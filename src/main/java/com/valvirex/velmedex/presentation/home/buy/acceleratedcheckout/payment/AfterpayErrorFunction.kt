package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

import com.valvirex.velmedex.presentation.home.buy.checkout.afterpay.AfterpayViewModel

/**
 * Forwards each Afterpay error state to the fragment's showAfterpayError; holding this keeps the
 * fragment referenced.
 */
internal class AfterpayErrorFunction(private val receiver: PaymentMethodBottomSheetDialogFragment) : kotlin.jvm.functions.Function1<com.valvirex.velmedex.presentation.home.buy.checkout.afterpay.AfterpayViewModel.AfterpayErrorState, kotlin.Unit> {
    fun forwardAfterpayError(p0: AfterpayViewModel.AfterpayErrorState) {
        receiver.showAfterpayError(p0)
    }

    override fun invoke(p1: AfterpayViewModel.AfterpayErrorState) {
        forwardAfterpayError(p1)
    }
}
