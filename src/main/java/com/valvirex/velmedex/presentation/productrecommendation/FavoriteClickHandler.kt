package com.valvirex.velmedex.presentation.productrecommendation

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to onFavoriteClicked, called with the held receiver.
 */
internal class FavoriteClickHandler(obj: Any?) : FunctionReferenceImpl(
    1, obj,
    ProductRecommendationFragment::class.java, "onFavoriteClicked",
    "onFavoriteClicked(Lcom/valvirex/velmedex/domain/home/browse/shop/departments/pdp/model/Item;)V", 0
), Function1<Item, Unit> {
    override fun invoke(item: Item) {
        // The receiver must be a ProductRecommendationFragment, or the cast throws
        // ClassCastException.
        ProductRecommendationFragment.onFavoriteClicked((this.receiver as ProductRecommendationFragment), item)
    }
}
