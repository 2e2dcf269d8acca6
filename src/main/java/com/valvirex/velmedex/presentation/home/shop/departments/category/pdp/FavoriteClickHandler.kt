package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item

/**
 * Favorite click handler
 *
 * Handles favorite click events.
 *
 * @property receiver [ProductDetailFragment] receiving the handler.
 *
 * @constructor Creates an FavoriteClickHandler instance
 */
internal class FavoriteClickHandler(
    private val receiver: ProductDetailFragment
) : (Item) -> Unit {

    /** @suppress */
    override operator fun invoke(itemDetail: Item) = onFavoriteClicked(itemDetail)

    /**
     * Called when the user clicks the favorite button.
     *
     * @param product selected product
     */
    fun onFavoriteClicked(product: Item) = receiver.onFavoriteClicked(product)
}
