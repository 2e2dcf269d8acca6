/*
 * Calls the fragment's onDisplayLoader with the given flag, casting the stored receiver each time
 * it runs.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

internal class LoaderVisibilityReference(private val receiver: Any) :
    (Boolean) -> Unit {
    fun invokeTyped(p0: Boolean) {
        (this.receiver as PaymentMethodChooserBottomSheetDialogFragment).onDisplayLoader(p0)
    }

    override fun invoke(p1: Boolean) = invokeTyped(p1)
}
