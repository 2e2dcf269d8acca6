/*
 * Wraps the fragment's favorites-update handler as a one-argument function value, so the fragment
 * can be handed on as a callback and receives wishlist favorite properties when it is invoked.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar.sections.wishlist.savedforlater

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

/** Bound reference to [WishlistSavedForLaterFragment.updateFavoritesFromWishlist]. */
internal class FavoritesFromWishlistReference(
    private val receiver: Any?
) : Function1<MyBagUIModel.FavoritePropertiesWishlist, Unit> {
    /**
     * Forwards the wishlist favorite properties unchanged through updateFavoritesFromWishlist.
     */
    override fun invoke(properties: MyBagUIModel.FavoritePropertiesWishlist) {
        updateFavoritesFromWishlist(properties)
    }

    /**
     * The receiver is typed Any? and is cast only here, on each call, so this throws if it is null
     * or is not a WishlistSavedForLaterFragment.
     */
    fun updateFavoritesFromWishlist(properties: MyBagUIModel.FavoritePropertiesWishlist) {
        (receiver as WishlistSavedForLaterFragment).updateFavoritesFromWishlist(properties)
    }
}
