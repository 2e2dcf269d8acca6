/*
 * Wraps the fragment's onFeatureViewed as a function value taking a FeaturedItem, which is passed
 * straight to the handler.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem

internal class FeaturedFragmentFeatureViewed(private val receiver: FeaturedFragment) :
  Function1<FeaturedItem, Unit> {

  override fun invoke(item: FeaturedItem) {
    (receiver::onFeatureViewed)(item)
  }
}
