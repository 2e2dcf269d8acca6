/*
 * Wraps the fragment's remove-favorites handler as a callback that takes a product id and forwards
 * it unchanged.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

internal class RemoveFavoritesClickReference(
    private val receiver: Any
) : Function1<String, Unit> {
    /**
     * A receiver other than MyBagNorthStarFragment throws ClassCastException here.
     */
    fun handleRemoveFavoritesClick(productId: String) {
        (this.receiver as MyBagNorthStarFragment).onRemoveFavoritesClick(productId)
    }

    override fun invoke(productId: String) {
        handleRemoveFavoritesClick(productId)
    }

}
