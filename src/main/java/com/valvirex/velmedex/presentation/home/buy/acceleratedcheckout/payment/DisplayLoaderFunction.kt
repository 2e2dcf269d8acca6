/*
 * Forwards a loading flag to the fragment's onDisplayLoader through a (Boolean) -> Unit function.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

internal class DisplayLoaderFunction(private val receiver: PaymentMethodBottomSheetDialogFragment) : kotlin.jvm.functions.Function1<kotlin.Boolean, kotlin.Unit> {
    fun forwardDisplayLoader(isLoading: Boolean) {
        receiver.onDisplayLoader(isLoading)
    }

    /**
     * Both true and false are passed through, and none are dropped.
     */
    override fun invoke(isLoading: Boolean) {
        forwardDisplayLoader(isLoading)
    }
}
