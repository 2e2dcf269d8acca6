package com.valvirex.velmedex.presentation.home.browse.shop.featured

internal class FeaturedFragmentBrazeCardClick(private val receiver: FeaturedFragment) :
  Function2<String, String, Unit> {

  /**
   * Keeps the argument order: p1 and p2 reach onBrazeCardClick exactly as they were received.
   */
  override fun invoke(p1: String, p2: String) {
    (receiver::onBrazeCardClick)(p1, p2)
  }
}
