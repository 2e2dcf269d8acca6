/*
 * Wraps a receiver as a no-argument callback that opens the barcode scanner.
 */
package com.valvirex.velmedex.presentation.home.browse.search

/**
 * Navigate to barcode scanner
 */
private class BarcodeScannerReference(private val receiver: Any) :
    Function0<Unit> {

    /**
     * Any receiver other than a SearchDarkFragment throws ClassCastException.
     */
    override fun invoke() {
        (this.receiver as SearchDarkFragment).goToBarcodeScanner()
    }
}
