package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

/**
 * Forwards the three strings to updateCardCallback in the same order; only the first may be null.
 */
internal class CardCallbackFunction(private val receiver: PaymentMethodBottomSheetDialogFragment) : kotlin.jvm.functions.Function3<kotlin.String?, kotlin.String, kotlin.String, kotlin.Unit> {
    fun forwardCardCallback(p0: String?, p1: String, p2: String) {
        receiver.updateCardCallback(p0, p1, p2)
    }

    override fun invoke(p1: String?, p2: String, p3: String) {
        forwardCardCallback(p1, p2, p3)
    }
}
