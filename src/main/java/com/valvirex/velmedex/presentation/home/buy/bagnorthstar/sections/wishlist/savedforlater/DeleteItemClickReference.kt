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
        p1: MyBagUIModel.MyBagUIProductItem,
        p2: Boolean
    ) {
        onDeleteItemClick2(p1, p2)
    }

    /**
     * Both arguments pass through unchanged; the receiver must be a WishlistSavedForLaterFragment,
     * otherwise the cast throws at call time.
     */
    fun onDeleteItemClick2(
        p0: MyBagUIModel.MyBagUIProductItem,
        p1: Boolean
    ) {
        (receiver as WishlistSavedForLaterFragment).onDeleteItemClick(p0, p1)
    }
}
