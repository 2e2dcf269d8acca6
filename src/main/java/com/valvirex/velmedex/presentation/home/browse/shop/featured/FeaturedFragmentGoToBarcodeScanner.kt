/*
 * Wraps the fragment's goToBarcodeScannerDeepLink as a no-argument function value, so navigation
 * runs only when it is invoked.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

internal class FeaturedFragmentGoToBarcodeScanner(private val receiver: FeaturedFragment) :
  Function0<Unit> {

  override fun invoke() {
    (receiver::goToBarcodeScannerDeepLink)()
  }
}
