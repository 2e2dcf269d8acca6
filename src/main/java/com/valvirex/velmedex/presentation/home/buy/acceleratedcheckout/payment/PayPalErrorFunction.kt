/*
 * Passes each PayPal error message to the fragment's onPayPalError as a (String) -> Unit function.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

internal class PayPalErrorFunction(private val receiver: PaymentMethodBottomSheetDialogFragment) : kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit> {
    fun forwardPayPalError(errorMessage: String) {
        receiver.onPayPalError(errorMessage)
    }

    /**
     * The message is forwarded unchanged, including an empty one.
     */
    override fun invoke(errorMessage: String) {
        forwardPayPalError(errorMessage)
    }
}
