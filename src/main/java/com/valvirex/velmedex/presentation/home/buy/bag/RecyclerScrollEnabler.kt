package com.valvirex.velmedex.presentation.home.buy.bag

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Keeps the fragment as receiver. The name and signature strings must match enableRecyclerScroll.
 */
internal class RecyclerScrollEnabler(receiver: MyBagFragment) :
    () -> Unit,
    FunctionReferenceImpl(0, receiver, MyBagFragment::class.java, "enableRecyclerScroll", "enableRecyclerScroll()V", 0) {
    override fun invoke() {
        (this.receiver as MyBagFragment).enableRecyclerScroll()
    }
}
