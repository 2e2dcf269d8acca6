/*
 * Exposes the fragment's onDisplayLoader as a Boolean callback and passes the flag straight
 * through. The receiver is cast to the fragment on every call.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

/**
 * Bound reference to onDisplayLoader(Boolean) on the fragment.
 */
internal class LoaderVisibilityCallback(private val receiver: Any) :
    (Boolean) -> Unit {
    fun invokeTyped(p0: Boolean) {
        (this.receiver as PaymentMethodChooserBottomSheetDialogFragment).onDisplayLoader(p0)
    }

    override fun invoke(p1: Boolean) = invokeTyped(p1)
}
