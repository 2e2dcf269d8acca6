/*
 * Wraps the fragment's onBrazeCardUrlClick as a one-argument function value, passing the URL
 * through unchanged.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

internal class FeaturedFragmentBrazeCardUrlClick(private val receiver: FeaturedFragment) :
  Function1<String, Unit> {

  override fun invoke(url: String) {
    (receiver::onBrazeCardUrlClick)(url)
  }
}
