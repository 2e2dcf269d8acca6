package com.valvirex.velmedex.presentation.home.buy.bag

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to MyBagFragment.applyForGapIncCard. Arity 2 must match the two invoke
 * parameters.
 */
private class ApplyForGapIncCardRef(
    receiver: Any?,
) : FunctionReferenceImpl(
    2,
    receiver,
    MyBagFragment::class.java,
    "applyForGapIncCard",
    "applyForGapIncCard(Ljava/lang/String;Z)V",
    0,
), (String, Boolean) -> Unit {
    override fun invoke(p1: String, p2: Boolean) {
        (receiver as MyBagFragment).applyForGapIncCard(p1, p2)
    }
}
