/*
 * Wraps the fragment's onNoBrazeCard as a no-argument function value that calls the handler each
 * time it is invoked.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

internal class FeaturedFragmentNoBrazeCard(private val receiver: FeaturedFragment) : Function0<Unit> {

  override fun invoke() {
    (receiver::onNoBrazeCard)()
  }
}
