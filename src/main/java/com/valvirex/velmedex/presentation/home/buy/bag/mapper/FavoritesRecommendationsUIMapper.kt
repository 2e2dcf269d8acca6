package com.valvirex.velmedex.presentation.home.buy.bag.mapper

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Scheme

/**
 * Builds the favourites screen's recommendation carousels: the schemes to show, whether prices
 * are shown, and the price prefix of the special-products carousel.
 */
class FavoritesRecommendationsUIMapper {

    data class FavoritesCertonaRecommendationsUIModel(
        val sections: List<Scheme>,
        val isProductPriceVisible: Boolean,
        val specialPricePrefix: String
    )

    /** No schemes give an empty carousel list; an unknown price indicator hides prices. */
    fun mapRecommendations(
        schemes: List<Scheme>?,
        isProductPriceVisible: Boolean?,
        specialPricePrefix: String
    ): FavoritesCertonaRecommendationsUIModel = FavoritesCertonaRecommendationsUIModel(
        schemes.orEmpty(),
        isProductPriceVisible ?: false,
        specialPricePrefix
    )
}
