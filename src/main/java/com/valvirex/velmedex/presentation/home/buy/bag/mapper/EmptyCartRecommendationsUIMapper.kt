package com.valvirex.velmedex.presentation.home.buy.bag.mapper

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Scheme
import com.valvirex.velmedex.presentation.home.buy.bag.model.BagCertonaRecommendationsUIModel
import com.valvirex.velmedex.presentation.home.buy.bag.model.BagRecommendationUIModel

/**
 * Builds the empty bag's two recommendation carousels from the recommendation schemes: the first scheme is the
 * best sellers, the second the special products (with the AMS subtitle under its title).
 */
class EmptyCartRecommendationsUIMapper {

    data class EmptyCartRecommendationsModel(
        val bestSellerRecommendationsUIModel: BagCertonaRecommendationsUIModel?,
        val specialProductsRecommendationsUIModel: BagCertonaRecommendationsUIModel?
    )

    /**
     * No schemes give no carousels; an unknown price indicator hides prices. The favourite icon shows when the
     * favourites were loaded for this build ([isFavoritesLoaded]).
     */
    fun buildRecommendationsModel(
        schemes: List<Scheme>?,
        isProductPriceVisible: Boolean?,
        specialProductsSubtitle: String,
        isFavoritesLoaded: Boolean
    ): EmptyCartRecommendationsModel {
        val priceVisible = isProductPriceVisible ?: false
        return EmptyCartRecommendationsModel(
            schemes?.getOrNull(0)?.let { toCarousel(it, null, priceVisible, isFavoritesLoaded) },
            schemes?.getOrNull(1)?.let { toCarousel(it, specialProductsSubtitle, priceVisible, isFavoritesLoaded) }
        )
    }

    private fun toCarousel(
        scheme: Scheme,
        subtitle: String?,
        isProductPriceVisible: Boolean,
        isFavoritesLoaded: Boolean
    ): BagCertonaRecommendationsUIModel = BagCertonaRecommendationsUIModel(
        listOf(BagRecommendationUIModel.BagRecommendationHeaderUIModel(scheme.boxTitle, subtitle?.ifEmpty { null })) +
            scheme.items.map { item ->
                BagRecommendationUIModel.BagRecommendationContentsUIModel(
                    productItem = item,
                    isFavoritesIconVisible = isFavoritesLoaded,
                    isProductPriceVisible = isProductPriceVisible,
                    productSourceCarousel = scheme.title,
                    marketingFlag = item.marketingFlag
                )
            }
    )
}
