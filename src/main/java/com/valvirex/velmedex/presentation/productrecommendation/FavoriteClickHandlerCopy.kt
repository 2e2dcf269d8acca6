/*
 * Routes each clicked Item to ProductRecommendationFragment.onFavoriteClicked, casting the
 * receiver, which throws unless it is that fragment.
 */
package com.valvirex.velmedex.presentation.productrecommendation

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item

internal class FavoriteClickHandlerCopy(private val receiver: Any?) : Function1<Item, Unit> {
    override fun invoke(item: Item) {
        ProductRecommendationFragment.onFavoriteClicked((this.receiver as ProductRecommendationFragment), item)
    }
}
