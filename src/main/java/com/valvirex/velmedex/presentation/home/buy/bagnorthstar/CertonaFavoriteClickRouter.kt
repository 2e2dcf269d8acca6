/*
 * Each invoke calls the fragment's Certona favorite handler with the same item and string it was
 * given.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item

private class CertonaFavoriteClickRouter(
    private val receiver: MyBagNorthStarFragment
) : Function2<Item, String, Unit> by receiver::onFavoriteClickFromCertonaRecommendations
