package com.valvirex.velmedex.presentation.home.buy.bag

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to onSavingCalculatorOfferDetails. The descriptor must match that method's JVM
 * signature exactly.
 */
private class SavingCalculatorOfferRef(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    MyBagFragment::class.java,
    "onSavingCalculatorOfferDetails",
    "onSavingCalculatorOfferDetails(Ljava/lang/String;)V",
    0,
), (String) -> Unit {
    override fun invoke(p1: String) {
        (receiver as MyBagFragment).onSavingCalculatorOfferDetails(p1)
    }
}
