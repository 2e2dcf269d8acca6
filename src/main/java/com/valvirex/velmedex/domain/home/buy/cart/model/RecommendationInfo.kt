package com.valvirex.velmedex.domain.home.buy.cart.model

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item

/** Products recommended under the bag: the carousel title and its items. */
data class RecommendationInfo(
    val boxTitle: String,
    val recommendationsModels: List<RecommendationModel>
) {
    data class RecommendationModel(
        val productItem: Item,
        val isFavoritesIconVisible: Boolean,
        val isProductPriceVisible: Boolean,
        val productSourceCarousel: String
    )
}
