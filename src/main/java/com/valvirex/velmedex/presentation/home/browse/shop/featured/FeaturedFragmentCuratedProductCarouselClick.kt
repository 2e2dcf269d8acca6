/*
 * Wraps the fragment's onCuratedProductCarouselClicked as a function value, passing the clicked
 * product id through unchanged.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

internal class FeaturedFragmentCuratedProductCarouselClick(private val receiver: FeaturedFragment) :
  Function1<String, Unit> {

  override fun invoke(productId: String) {
    (receiver::onCuratedProductCarouselClicked)(productId)
  }
}
