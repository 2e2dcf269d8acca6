/*
 * Wraps the fragment's onSelectStoreClicked as a function value, handing the received Int store id
 * to it unchanged.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

internal class FeaturedFragmentSelectStoreClick(
  private val receiver: FeaturedFragment
) : Function1<Int, Unit> {

  override fun invoke(storeId: Int) {
    (receiver::onSelectStoreClicked)(storeId)
  }
}
