package com.valvirex.velmedex.presentation.home.profile.account.customer

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A no-argument callable bound to a receiver. A receiver that is not a CustomerServiceFragment
 * throws ClassCastException on invoke.
 */
internal class DoNotSellMyInfoReference(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, CustomerServiceFragment::class.java, "onDoNotSellMyInfoClicked", "onDoNotSellMyInfoClicked()V", 0),
    () -> Unit {
    override fun invoke() {
        (this.receiver as CustomerServiceFragment).onDoNotSellMyInfoClicked()
    }
}
