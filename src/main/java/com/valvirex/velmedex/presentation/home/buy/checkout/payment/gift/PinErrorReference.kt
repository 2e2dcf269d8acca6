/*
 * Forwards a PIN error message to setPinError on the bound receiver, which must be a
 * GiftCardFragment.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment.gift

import kotlin.jvm.functions.Function1

internal class PinErrorReference(private val receiver: Any?) :
    Function1<String, Unit> {
    override fun invoke(message: String) = (receiver as GiftCardFragment).setPinError(message)
}
