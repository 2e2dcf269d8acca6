/*
 * Forwards a clicked Hotspot to the fragment's onHotspotClick; FeaturedFragmentHotspotClick1 holds
 * identical code, so both reach the same handler.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Hotspot

internal class FeaturedFragmentHotspotClick2(private val receiver: FeaturedFragment) :
  Function1<Hotspot, Unit> {

  override fun invoke(hotspot: Hotspot) {
    (receiver::onHotspotClick)(hotspot)
  }
}
