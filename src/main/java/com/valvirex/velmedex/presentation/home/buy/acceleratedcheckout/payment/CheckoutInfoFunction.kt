/*
 * Exposes the fragment's updateCheckoutInfoOrExpirationMessage as a (Checkout) -> Unit function,
 * so each Checkout passed in reaches the fragment unchanged.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout

internal class CheckoutInfoFunction(private val receiver: PaymentMethodBottomSheetDialogFragment) : kotlin.jvm.functions.Function1<com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout, kotlin.Unit> {
    fun forwardCheckoutInfo(checkout: Checkout) {
        receiver.updateCheckoutInfoOrExpirationMessage(checkout)
    }

    /**
     * Any branching on the Checkout happens in the fragment, not here.
     */
    override fun invoke(checkout: Checkout) {
        forwardCheckoutInfo(checkout)
    }
}
