package com.valvirex.velmedex.presentation.home.buy.bag

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Keeps the fragment as receiver. The name and signature strings must match
 * onAddOrEditPromoCodeClick.
 */
internal class AddOrEditPromoCodeHandler(receiver: MyBagFragment) :
    () -> Unit,
    FunctionReferenceImpl(0, receiver, MyBagFragment::class.java, "onAddOrEditPromoCodeClick", "onAddOrEditPromoCodeClick()V", 0) {
    override fun invoke() {
        (this.receiver as MyBagFragment).onAddOrEditPromoCodeClick()
    }
}
