/*
 * Turns the fragment's delete-item handler into a two-argument function value that can be passed
 * as a callback, forwarding the item and the edit flag unchanged.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar.sections.wishlist.savedforlater

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

/** Bound reference to [WishlistSavedForLaterFragment.onDeleteItemClick]. */
internal class DeleteItemClickReference(
    private val receiver: Any?
) : Function2<MyBagUIModel.MyBagUIProductItem, Boolean, Unit> {
    /**
     * Two parameters.
     */
    override fun invoke(
        item: MyBagUIModel.MyBagUIProductItem,
        isEditItem: Boolean
    ) {
        onDeleteItemClick(item, isEditItem)
    }

    /**
     * The stored receiver is cast on each call, so this throws if the receiver is null or is not a
     * WishlistSavedForLaterFragment.
     */
    fun onDeleteItemClick(
        item: MyBagUIModel.MyBagUIProductItem,
        isEditItem: Boolean
    ) {
        (receiver as WishlistSavedForLaterFragment).onDeleteItemClick(item, isEditItem)
    }
}
