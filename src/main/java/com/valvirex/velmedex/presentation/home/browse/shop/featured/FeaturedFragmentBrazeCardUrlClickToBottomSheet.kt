/*
 * Wraps the fragment's onBrazeCardUrlClickToBottomSheet as a one-argument function value, handing
 * it the clicked URL string unchanged.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

internal class FeaturedFragmentBrazeCardUrlClickToBottomSheet(private val receiver: FeaturedFragment) :
  Function1<String, Unit> {

  override fun invoke(url: String) {
    (receiver::onBrazeCardUrlClickToBottomSheet)(url)
  }
}
