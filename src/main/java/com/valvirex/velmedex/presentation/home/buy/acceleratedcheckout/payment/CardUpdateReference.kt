/*
 * Turns the fragment's updateCardCallback into a three-argument function. The first string may be
 * null, and all three are passed through in order.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

internal class CardUpdateReference(private val receiver: Any) :
    (String?, String, String) -> Unit {
    fun invokeTyped(p0: String?, p1: String, p2: String) {
        (this.receiver as PaymentMethodChooserBottomSheetDialogFragment).updateCardCallback(p0, p1, p2)
    }

    override fun invoke(p1: String?, p2: String, p3: String) = invokeTyped(p1, p2, p3)
}
