/*
 * Wraps the fragment's onFavoriteProductRecommendationClicked as a function value taking an Item,
 * which is passed straight to the handler.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item

internal class FeaturedFragmentFavoriteRecommendationClick(
  private val receiver: FeaturedFragment
) : Function1<Item, Unit> {

  override fun invoke(item: Item) {
    (receiver::onFavoriteProductRecommendationClicked)(item)
  }
}
