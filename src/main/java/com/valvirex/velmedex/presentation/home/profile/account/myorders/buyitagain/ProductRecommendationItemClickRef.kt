/*
 * Passes each clicked product recommendation item to the fragment's handler as an Item-to-Unit
 * function.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.buyitagain

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item

internal class ProductRecommendationItemClickRef(
    private val receiver: BuyItAgainFragment,
) : Function1<Item, Unit> {
    override fun invoke(item: Item) {
        receiver.onProductRecommendationItemClick(item)
    }
}
