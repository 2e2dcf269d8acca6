package com.valvirex.velmedex.presentation.home.buy.checkout.payment.gift

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference

/**
 * Passes the error text to GiftCardFragment.setCardError. A receiver of another type throws
 * ClassCastException on invoke.
 */
internal class CardErrorReference(receiver: Any?) :
    FunctionReference(
        1,
        receiver,
        GiftCardFragment::class.java,
        "setCardError",
        "setCardError(Ljava/lang/String;)V",
        0
    ),
    Function1<String, Unit> {
    override fun invoke(p1: String) = (receiver as GiftCardFragment).setCardError(p1)
}
