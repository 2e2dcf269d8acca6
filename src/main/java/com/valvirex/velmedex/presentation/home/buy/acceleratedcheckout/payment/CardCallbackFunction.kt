/*
 * Wraps the fragment's updateCardCallback as a three-argument function that takes a card id, an
 * expiration date and a CVV, and passes them on unchanged.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

internal class CardCallbackFunction(private val receiver: PaymentMethodBottomSheetDialogFragment) : kotlin.jvm.functions.Function3<kotlin.String?, kotlin.String, kotlin.String, kotlin.Unit> {
    /**
     * cardId may be null, but the expiration date and CVV may not.
     */
    fun forwardCardCallback(cardId: String?, expirationDate: String, cvv: String) {
        receiver.updateCardCallback(cardId, expirationDate, cvv)
    }

    override fun invoke(cardId: String?, expirationDate: String, cvv: String) {
        forwardCardCallback(cardId, expirationDate, cvv)
    }
}
