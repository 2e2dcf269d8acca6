/*
 * Wraps the fragment's onVideoErrorReceived as a function value, handing the received Int error
 * code to it unchanged.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

internal class FeaturedFragmentVideoErrorReceived(private val receiver: FeaturedFragment) :
  Function1<Int, Unit> {

  override fun invoke(errorCode: Int) {
    (receiver::onVideoErrorReceived)(errorCode)
  }
}
