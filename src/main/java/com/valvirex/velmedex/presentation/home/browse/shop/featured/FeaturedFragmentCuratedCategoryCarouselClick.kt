/*
 * Wraps the fragment's onCuratedCategoryCarouselClicked as a function value, passing the clicked
 * category id through unchanged.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

internal class FeaturedFragmentCuratedCategoryCarouselClick(private val receiver: FeaturedFragment) :
  Function1<String, Unit> {

  override fun invoke(categoryId: String) {
    (receiver::onCuratedCategoryCarouselClicked)(categoryId)
  }
}
