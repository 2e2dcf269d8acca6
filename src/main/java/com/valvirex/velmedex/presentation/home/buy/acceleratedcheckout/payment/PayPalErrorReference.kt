package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to onPayPalError on the fragment. Its String argument is non-null.
 */
internal class PayPalErrorReference(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        PaymentMethodChooserBottomSheetDialogFragment::class.java,
        "onPayPalError",
        "onPayPalError(Ljava/lang/String;)V",
        0
    ),
    (String) -> Unit {
    /**
     * The receiver cast runs per call, not at construction.
     */
    fun invokeTyped(p0: String) {
        (this.receiver as PaymentMethodChooserBottomSheetDialogFragment).onPayPalError(p0)
    }

    override fun invoke(p1: String) = invokeTyped(p1)
}
