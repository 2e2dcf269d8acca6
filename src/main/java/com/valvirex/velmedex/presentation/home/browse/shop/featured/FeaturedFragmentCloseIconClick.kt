/*
 * Wraps the fragment's onCloseIconClick as a function value that passes the received id straight
 * through.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

internal class FeaturedFragmentCloseIconClick(private val receiver: FeaturedFragment) :
  Function1<String, Unit> {

  override fun invoke(id: String) {
    (receiver::onCloseIconClick)(id)
  }
}
