package com.valvirex.velmedex.presentation.home.buy.bag

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to onRemoveFavoritesClick. The single String argument is forwarded unchanged.
 */
private class RemoveFavoritesClickRef(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    MyBagFragment::class.java,
    "onRemoveFavoritesClick",
    "onRemoveFavoritesClick(Ljava/lang/String;)V",
    0,
), (String) -> Unit {
    override fun invoke(p1: String) {
        (receiver as MyBagFragment).onRemoveFavoritesClick(p1)
    }
}
