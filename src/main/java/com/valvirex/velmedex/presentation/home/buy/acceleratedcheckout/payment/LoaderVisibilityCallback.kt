package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to onDisplayLoader(Boolean) on the fragment. The descriptor (Z)V is one boolean
 * and a void return.
 */
internal class LoaderVisibilityCallback(receiver: Any) :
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
     * A non-fragment receiver throws ClassCastException on each call.
     */
    fun invokeTyped(p0: Boolean) {
        (this.receiver as PaymentMethodChooserBottomSheetDialogFragment).onDisplayLoader(p0)
    }

    override fun invoke(p1: Boolean) = invokeTyped(p1)
}
