/*
 * Wraps ExposedSearchFragment.goToBarcodeScanner as a no-argument callback; the receiver must be
 * that fragment type.
 */
package com.valvirex.velmedex.presentation.home.browse.shop

internal class GoToBarcodeScannerRef(private val receiver: Any) : () -> Unit {
    override fun invoke() {
        (this.receiver as ExposedSearchFragment).goToBarcodeScanner()
    }
}
