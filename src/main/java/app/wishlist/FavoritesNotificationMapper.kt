/*
 * Pairs each favorite with the notifications it should show. Out-of-stock status comes from the
 * item itself, and card-member exclusivity comes from a set of ids. The factory's notifications
 * are then passed through the decoration mapper. The result keeps the input's order and size.
 */
package app.wishlist

import app.notifications.NotificationsDecorationUiMapper
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.FavoritesUiItemModel
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

class FavoritesNotificationMapper(
    private val wishlistFavoritesProductNotificationUiMapper: ProductNotificationsFactory,
    private val productNotificationsWithDecorationItemUiMapper: NotificationsDecorationUiMapper
) {
    private fun buildProductNotifications(
        isOutOfStock: Boolean,
        isCardmemberExclusiveItem: Boolean
    ): MyBagUIModel.MyBagShippingNorthStarProductCardItem.ProductNotifications {
        return productNotificationsWithDecorationItemUiMapper.map(
            wishlistFavoritesProductNotificationUiMapper.createNotifications(
                isOutOfStock = isOutOfStock,
                isCardmemberExclusiveItem = isCardmemberExclusiveItem
            )
        )
    }

    private fun isCardmemberExclusive(cardmemberExclusiveItems: Set<String>, id: String): Boolean {
        // This is a substring match, so an entry 12345 marks the id 12345002 as exclusive. Blank
        // entries are skipped because an empty string is contained in every id and would mark all
        // items exclusive.
        return cardmemberExclusiveItems.any {
            it.isNotBlank() && id.contains(it)
        }
    }

    fun mapFavorites(
        bagFavorites: List<FavoritesUiItemModel>,
        cardmemberExclusiveItems: Set<String>
    ): List<WishlistFavoriteUIModel> {
        return bagFavorites.map { item: FavoritesUiItemModel ->
            WishlistFavoriteUIModel(
                item,
                buildProductNotifications(
                    isOutOfStock = item.outOfStock,
                    isCardmemberExclusiveItem = isCardmemberExclusive(
                        cardmemberExclusiveItems,
                        item.id
                    )
                )
            )
        }
    }
}
