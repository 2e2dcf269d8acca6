package com.valvirex.velmedex.presentation.home.buy.checkout.payment.gift

import kotlin.jvm.functions.Function0

/**
 * Bound reference to GiftCardFragment.onPopupPressed, callable with no arguments. A receiver of
 * any other type throws ClassCastException on invoke.
 */
internal class PopupPressedReference(private val receiver: Any?) :
    Function0<Unit> {
    // The Boolean result of onPopupPressed is ignored
    override fun invoke() {
        (receiver as GiftCardFragment).onPopupPressed()
    }
}
