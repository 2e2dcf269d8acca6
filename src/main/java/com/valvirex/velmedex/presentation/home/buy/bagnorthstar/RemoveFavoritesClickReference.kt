package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The Ljava/lang/String; descriptor must stay in step with the Function1 String parameter.
 */
internal class RemoveFavoritesClickReference(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    MyBagNorthStarFragment::class.java,
    "onRemoveFavoritesClick",
    "onRemoveFavoritesClick(Ljava/lang/String;)V",
    0
), Function1<String, Unit> {
    fun handleRemoveFavoritesClick(productId: String) {
        (this.receiver as MyBagNorthStarFragment).onRemoveFavoritesClick(productId)
    }

    /**
     * The product id is forwarded unchanged.
     */
    override fun invoke(productId: String) {
        handleRemoveFavoritesClick(productId)
    }

}
