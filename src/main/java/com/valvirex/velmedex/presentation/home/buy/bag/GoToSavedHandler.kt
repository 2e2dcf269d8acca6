package com.valvirex.velmedex.presentation.home.buy.bag

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Keeps the fragment as receiver. The name and signature strings must match goToSaved.
 */
internal class GoToSavedHandler(receiver: MyBagFragment) :
    () -> Unit,
    FunctionReferenceImpl(0, receiver, MyBagFragment::class.java, "goToSaved", "goToSaved()V", 0) {
    override fun invoke() {
        (this.receiver as MyBagFragment).goToSaved()
    }
}
