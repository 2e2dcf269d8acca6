package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

/**
 * Forwards the loader flag to onDisplayLoader, same as DisplayLoaderFunction.
 */
internal class DisplayLoaderListener(private val receiver: PaymentMethodBottomSheetDialogFragment) : kotlin.jvm.functions.Function1<kotlin.Boolean, kotlin.Unit> {
    fun forwardDisplayLoader(p0: Boolean) {
        receiver.onDisplayLoader(p0)
    }

    override fun invoke(p1: Boolean) {
        forwardDisplayLoader(p1)
    }
}
