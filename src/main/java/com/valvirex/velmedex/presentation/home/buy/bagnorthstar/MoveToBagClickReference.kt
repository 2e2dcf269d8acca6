/*
 * Exposes the fragment's move-to-bag handler as a callback over a product item and the
 * isWishlistIcon flag.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

internal class MoveToBagClickReference(
    private val receiver: MyBagNorthStarFragment,
) : (MyBagUIModel.MyBagUIProductItem, Boolean) -> Unit {
    fun handleMoveToBagClick(item: MyBagUIModel.MyBagUIProductItem, isWishlistIcon: Boolean) {
        receiver.onMoveToBagClick(item, isWishlistIcon)
    }

    /**
     * Delegates through handleMoveToBagClick, so both entry points reach the fragment the same
     * way.
     */
    override fun invoke(item: MyBagUIModel.MyBagUIProductItem, isWishlistIcon: Boolean) {
        handleMoveToBagClick(item, isWishlistIcon)
    }
}
