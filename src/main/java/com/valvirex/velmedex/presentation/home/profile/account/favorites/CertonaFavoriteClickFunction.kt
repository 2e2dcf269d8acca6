/*
 * Wraps the fragment's favorite-click handler for recommended items as a two-argument function;
 * each call passes the Item and product source string through unchanged.
 */
package com.valvirex.velmedex.presentation.home.profile.account.favorites

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item

internal class CertonaFavoriteClickFunction(private val receiver: FavoritesFragment) :
    Function2<Item, String, Unit> {
    fun forwardFavoriteClickFromCertona(item: Item, productSource: String) =
        receiver.onFavoriteClickFromCertonaRecommendations(item, productSource)

    override fun invoke(item: Item, productSource: String) = forwardFavoriteClickFromCertona(item, productSource)
}
