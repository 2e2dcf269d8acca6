package com.valvirex.velmedex.presentation.home.buy.bag

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-arity bound reference to onAfterpayCopyClick, for places that expect a () -> Unit callback.
 */
private class AfterpayCopyClickRef(
    receiver: Any?,
) : FunctionReferenceImpl(
    0,
    receiver,
    MyBagFragment::class.java,
    "onAfterpayCopyClick",
    "onAfterpayCopyClick()V",
    0,
), () -> Unit {
    override fun invoke() {
        (receiver as MyBagFragment).onAfterpayCopyClick()
    }
}
