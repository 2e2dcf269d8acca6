/*
 * Wraps the fragment's goToProductList as a function value, handing the received category id to it
 * unchanged.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

internal class FeaturedFragmentGoToProductList(private val receiver: FeaturedFragment) :
  Function1<String, Unit> {

  override fun invoke(categoryId: String) {
    receiver.goToProductList(categoryId)
  }
}
