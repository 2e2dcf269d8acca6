/*
 * Exposes the fragment's favorite click handler as an Item-to-Unit function that passes each item
 * straight through.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.buyitagain

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item

internal class FavoriteClickRef(
    private val receiver: BuyItAgainFragment,
) : Function1<Item, Unit> {
    override fun invoke(item: Item) {
        receiver.onFavoriteClick(item)
    }
}
