/*
 * Forwards an Item and its accompanying string, unchanged and in order, to
 * MyBagFragment.onFavoriteClickFromCertonaRecommendations.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item

class CertonaFavoriteClickHandler(private val receiver: MyBagFragment) : (Item, String) -> Unit {
    override fun invoke(p0: Item, p1: String) {
        receiver.onFavoriteClickFromCertonaRecommendations(p0, p1)
    }
}
