package com.valvirex.velmedex.presentation.home.browse.shop.featured

internal class FeaturedFragmentLaunchDirectionsIntent(private val receiver: FeaturedFragment) :
  Function2<Double, Double, Unit> {

  /**
   * Passes the two Double values to launchDirectionsIntent in order, latitude then longitude, without changing
   * them.
   */
  override fun invoke(latitude: Double, longitude: Double) {
    (receiver::launchDirectionsIntent)(latitude, longitude)
  }
}
