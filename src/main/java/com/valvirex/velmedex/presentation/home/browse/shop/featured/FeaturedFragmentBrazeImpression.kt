/*
 * Wraps the fragment's onBrazeImpression as a function value that passes the received id straight
 * through.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

internal class FeaturedFragmentBrazeImpression(private val receiver: FeaturedFragment) :
  Function1<String, Unit> {

  override fun invoke(id: String) {
    (receiver::onBrazeImpression)(id)
  }
}
