/*
 * Wraps the fragment's onDisplayLoader as a plain (Boolean) -> Unit function, so callers can show
 * or hide the loader.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

internal class DisplayLoaderReference(
    private val receiver: PaymentMethodBottomSheetDialogFragment
) : (Boolean) -> Unit {
    
    override fun invoke(display: Boolean) {
        receiver.onDisplayLoader(display)
    }
}
