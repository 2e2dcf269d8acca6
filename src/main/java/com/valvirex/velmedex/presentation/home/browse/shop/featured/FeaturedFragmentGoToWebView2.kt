package com.valvirex.velmedex.presentation.home.browse.shop.featured

internal class FeaturedFragmentGoToWebView2(private val receiver: FeaturedFragment) :
  Function2<String, String, Unit> {

  /**
   * Passes both strings to goToWebView in the same order, p1 first, then p2.
   */
  override fun invoke(p1: String, p2: String) {
    (receiver::goToWebView)(p1, p2)
  }
}
