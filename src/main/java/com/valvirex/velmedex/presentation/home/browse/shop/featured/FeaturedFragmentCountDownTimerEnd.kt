/*
 * Wraps the fragment's onCountDownTimerEnd as a no-argument function value to call when the timer
 * finishes.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

internal class FeaturedFragmentCountDownTimerEnd(private val receiver: FeaturedFragment) :
  Function0<Unit> {

  override fun invoke() {
    (receiver::onCountDownTimerEnd)()
  }
}
