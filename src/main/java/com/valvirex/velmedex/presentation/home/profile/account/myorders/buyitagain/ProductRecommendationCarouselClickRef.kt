/*
 * Forwards a product recommendation carousel click to the fragment as a three-argument function,
 * carrying the item, its brand and the carousel title.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.buyitagain

import app.core.Brand
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item

internal class ProductRecommendationCarouselClickRef(
    private val receiver: BuyItAgainFragment,
) : Function3<Item, Brand, String, Unit> {
    override fun invoke(item: Item, brand: Brand, carouselTitle: String) {
        receiver.onProductRecommendationCarouselClick(item, brand, carouselTitle)
    }
}
