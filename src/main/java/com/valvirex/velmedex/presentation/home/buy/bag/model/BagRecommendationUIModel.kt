package com.valvirex.velmedex.presentation.home.buy.bag.model

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item

/**
 * The rows of the bag's recommendation carousel: a header, then one product per row.
 */
sealed class BagRecommendationUIModel {

    data class BagRecommendationHeaderUIModel(val title: String?, val subtitle: String?) : BagRecommendationUIModel()

    data class BagRecommendationContentsUIModel(
        val productItem: Item,
        val isFavoritesIconVisible: Boolean,
        val isProductPriceVisible: Boolean,
        val productSourceCarousel: String,
        val marketingFlag: String
    ) : BagRecommendationUIModel()
}
