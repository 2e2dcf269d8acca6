package com.valvirex.velmedex.presentation.home.browse.shop.featured

internal class FeaturedFragmentGoToWebView1(private val receiver: FeaturedFragment) :
  Function2<String, String, Unit> {

  /**
   * Passes both strings to goToWebView in the same order, url first, then title.
   */
  override fun invoke(url: String, title: String) {
    (receiver::goToWebView)(url, title)
  }
}
