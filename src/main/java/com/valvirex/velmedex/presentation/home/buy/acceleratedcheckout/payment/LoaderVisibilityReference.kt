package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to the fragment's onDisplayLoader, taking one Boolean and returning nothing.
 */
internal class LoaderVisibilityReference(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        PaymentMethodChooserBottomSheetDialogFragment::class.java,
        "onDisplayLoader",
        "onDisplayLoader(Z)V",
        0
    ),
    (Boolean) -> Unit {
    /**
     * A receiver other than the fragment fails here with ClassCastException.
     */
    fun invokeTyped(p0: Boolean) {
        (this.receiver as PaymentMethodChooserBottomSheetDialogFragment).onDisplayLoader(p0)
    }

    override fun invoke(p1: Boolean) = invokeTyped(p1)
}
