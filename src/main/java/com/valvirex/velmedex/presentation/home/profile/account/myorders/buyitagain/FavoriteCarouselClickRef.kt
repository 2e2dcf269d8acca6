/*
 * Forwards a carousel favorite click to the fragment as a two-argument function, carrying the item
 * and the carousel's title.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.buyitagain

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item

internal class FavoriteCarouselClickRef(
    private val receiver: BuyItAgainFragment,
) : Function2<Item, String, Unit> {
    override fun invoke(item: Item, carouselTitle: String) {
        receiver.onFavoriteCarouselClick(item, carouselTitle)
    }
}
