package com.valvirex.velmedex.presentation.home.browse.search

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Navigate to barcode scanner
 */
private class BarcodeScannerReference(fragment: Any) :
    FunctionReferenceImpl(
        0,
        fragment,
        SearchDarkFragment::class.java,
        "goToBarcodeScanner",
        "goToBarcodeScanner()V",
        0
    ),
    Function0<Unit> {

    /**
     * Zero-argument callback; the receiver must be a SearchDarkFragment, otherwise the cast
     * throws.
     */
    override fun invoke() {
        (this.receiver as SearchDarkFragment).goToBarcodeScanner()
    }
}
