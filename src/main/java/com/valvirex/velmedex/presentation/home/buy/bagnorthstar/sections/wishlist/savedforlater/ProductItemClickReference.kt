/*
 * Turns the fragment's product-click handler into a one-argument function value that can be passed
 * as a callback, sending each tapped item to the fragment.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar.sections.wishlist.savedforlater

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

/** Bound reference to [WishlistSavedForLaterFragment.onProductItemClick]. */
internal class ProductItemClickReference(
    private val receiver: Any?
) : Function1<MyBagUIModel.MyBagUIProductItem, Unit> {
    /**
     * Delegates to onProductItemClick, which performs the receiver cast.
     */
    override fun invoke(item: MyBagUIModel.MyBagUIProductItem) {
        onProductItemClick(item)
    }

    /**
     * The cast happens on each call, so this throws if the receiver is null or is not a
     * WishlistSavedForLaterFragment.
     */
    fun onProductItemClick(item: MyBagUIModel.MyBagUIProductItem) {
        (receiver as WishlistSavedForLaterFragment).onProductItemClick(item)
    }
}
