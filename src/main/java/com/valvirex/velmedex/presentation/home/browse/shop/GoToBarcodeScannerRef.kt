package com.valvirex.velmedex.presentation.home.browse.shop

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound to one receiver. invoke throws ClassCastException unless that receiver is an
 * ExposedSearchFragment.
 */
internal class GoToBarcodeScannerRef(boundReceiver: Any) : FunctionReferenceImpl(
    0, boundReceiver, ExposedSearchFragment::class.java, "goToBarcodeScanner", "goToBarcodeScanner()V", 0
), () -> Unit {
    override fun invoke() {
        (this.receiver as ExposedSearchFragment).goToBarcodeScanner()
    }
}
