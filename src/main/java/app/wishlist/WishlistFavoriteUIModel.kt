/*
 * Pairs one favorited product with its optional notification block; when the block is null, the
 * view holder clears its notification list.
 */
package app.wishlist

import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.FavoritesUiItemModel
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

data class WishlistFavoriteUIModel(
    val item: FavoritesUiItemModel,
    val productNotificationsWithItemDecoration: MyBagUIModel.MyBagShippingNorthStarProductCardItem.ProductNotifications?
)
