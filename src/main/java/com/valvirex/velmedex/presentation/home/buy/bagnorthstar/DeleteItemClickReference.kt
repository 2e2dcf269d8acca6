/*
 * Packages the fragment's delete-item handler as a two-argument callback that forwards the product
 * item and the isMoveToBagWishList flag unchanged.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

internal class DeleteItemClickReference(
    private val receiver: MyBagNorthStarFragment,
) : (MyBagUIModel.MyBagUIProductItem, Boolean) -> Unit {
    fun handleDeleteItemClick(item: MyBagUIModel.MyBagUIProductItem, isMoveToBagWishList: Boolean) {
        receiver.onDeleteItemClick(item, isMoveToBagWishList)
    }

    /**
     * Does the same forwarding as handleDeleteItemClick when the object is called as a function.
     */
    override fun invoke(item: MyBagUIModel.MyBagUIProductItem, isMoveToBagWishList: Boolean) {
        handleDeleteItemClick(item, isMoveToBagWishList)
    }
}
