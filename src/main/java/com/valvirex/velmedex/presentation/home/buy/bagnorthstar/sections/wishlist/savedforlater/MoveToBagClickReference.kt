package com.valvirex.velmedex.presentation.home.buy.bagnorthstar.sections.wishlist.savedforlater

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

/** Bound reference to [WishlistSavedForLaterFragment.onMoveToBagClick]. */
internal class MoveToBagClickReference(
    private val receiver: Any?
) : Function1<MyBagUIModel.MyBagUIProductItem, Unit> {
    /**
     * Routed through onMoveToBagClick so the cast happens on every call.
     */
    override fun invoke(item: MyBagUIModel.MyBagUIProductItem) {
        onMoveToBagClick(item)
    }

    /**
     * The receiver must be a WishlistSavedForLaterFragment; a null or other receiver makes this
     * cast throw when clicked.
     */
    fun onMoveToBagClick(item: MyBagUIModel.MyBagUIProductItem) {
        (receiver as WishlistSavedForLaterFragment).onMoveToBagClick(item)
    }
}
