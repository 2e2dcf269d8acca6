/*
 * Wraps the fragment's goToRewardsFragment as a no-argument function value, so navigation runs
 * only when invoked.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

internal class FeaturedFragmentGoToRewards(private val receiver: FeaturedFragment) : Function0<Unit> {

  override fun invoke() {
    (receiver::goToRewardsFragment)()
  }
}
