package com.valvirex.velmedex.presentation.home.buy.bag

import kotlin.jvm.internal.FunctionReferenceImpl

internal class CategoryAvailabilityCheck(receiver: MyBagFragment) :
    (String) -> Boolean,
    FunctionReferenceImpl(1, receiver, MyBagFragment::class.java, "isCategoryAvailable", "isCategoryAvailable(Ljava/lang/String;)Z", 0) {
    /**
     * Returns the fragment's answer for the given category string unchanged.
     */
    override fun invoke(p1: String): Boolean = (this.receiver as MyBagFragment).isCategoryAvailable(p1)
}
