package com.valvirex.velmedex.presentation.home.buy.checkout.payment.gift

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * Bound reference to GiftCardFragment.onPopupPressed, callable with no arguments. A receiver of
 * any other type throws ClassCastException on invoke.
 */
internal class PopupPressedReference(receiver: Any?) :
    AdaptedFunctionReference(
        0,
        receiver,
        GiftCardFragment::class.java,
        "onPopupPressed",
        "onPopupPressed()Z",
        8
    ),
    Function0<Unit> {
    // The Boolean result of onPopupPressed is ignored
    override fun invoke() {
        (receiver as GiftCardFragment).onPopupPressed()
    }
}
