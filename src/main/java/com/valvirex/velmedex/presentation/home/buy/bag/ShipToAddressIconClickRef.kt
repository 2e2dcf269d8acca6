package com.valvirex.velmedex.presentation.home.buy.bag

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-arity bound reference to onShipToAddressIconClicked. invoke only forwards to the receiver
 * fragment.
 */
private class ShipToAddressIconClickRef(
    receiver: Any?,
) : FunctionReferenceImpl(
    0,
    receiver,
    MyBagFragment::class.java,
    "onShipToAddressIconClicked",
    "onShipToAddressIconClicked()V",
    0,
), () -> Unit {
    override fun invoke() {
        (receiver as MyBagFragment).onShipToAddressIconClicked()
    }
}
