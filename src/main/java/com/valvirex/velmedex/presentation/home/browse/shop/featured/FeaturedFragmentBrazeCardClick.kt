package com.valvirex.velmedex.presentation.home.browse.shop.featured

internal class FeaturedFragmentBrazeCardClick(private val receiver: FeaturedFragment) :
  Function2<String, String, Unit> {

  /**
   * Keeps the argument order: heading and linkText reach onBrazeCardClick exactly as they were received.
   */
  override fun invoke(heading: String, linkText: String) {
    (receiver::onBrazeCardClick)(heading, linkText)
  }
}
