package com.valvirex.velmedex.presentation.home.profile.account.favorites

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item

/**
 * Routes favorite clicks to onFavoriteClickFromCertonaRecommendations, keeping the Item first and
 * the String second.
 */
internal class CertonaFavoriteClickFunction(private val receiver: FavoritesFragment) :
    Function2<Item, String, Unit> {
    fun forwardFavoriteClickFromCertona(p0: Item, p1: String) =
        receiver.onFavoriteClickFromCertonaRecommendations(p0, p1)

    override fun invoke(p0: Item, p1: String) = forwardFavoriteClickFromCertona(p0, p1)
}
