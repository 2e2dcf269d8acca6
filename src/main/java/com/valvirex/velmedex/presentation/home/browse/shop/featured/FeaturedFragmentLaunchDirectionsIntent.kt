package com.valvirex.velmedex.presentation.home.browse.shop.featured

internal class FeaturedFragmentLaunchDirectionsIntent(private val receiver: FeaturedFragment) :
  Function2<Double, Double, Unit> {

  /**
   * Passes the two Double values to launchDirectionsIntent in order, p1 then p2, without changing
   * them.
   */
  override fun invoke(p1: Double, p2: Double) {
    (receiver::launchDirectionsIntent)(p1, p2)
  }
}
