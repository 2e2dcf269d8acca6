/*
 * Turns a SearchFragment call into a () -> Unit value.
 */
package com.valvirex.velmedex.presentation.home.browse.search

// Bound reference to SearchFragment.goToBarcodeScanner.
internal class BarcodeScannerFunction(private val receiver: Any?) : () -> Unit {

    /**
     * The receiver is cast on every call, so a non-SearchFragment receiver throws
     * ClassCastException.
     */
    override fun invoke() {
        (receiver as SearchFragment).goToBarcodeScanner()
    }
}
