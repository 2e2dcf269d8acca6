/*
 * Lets code that accepts only a Function0<Unit> trigger the barcode-scanner deep link on the
 * FeaturedFragment passed to the constructor.
 */
package com.valvirex.velmedex.presentation.home.shop.featured;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

/**
 * Zero-argument callback that runs the fragment's goToBarcodeScannerDeepLink; the result handed
 * back is always Unit.INSTANCE.
 */
final class BarcodeScannerAction extends FunctionReferenceImpl implements Function0<Unit> {
    BarcodeScannerAction(Object obj) {
        super(0, obj, FeaturedFragment.class, "goToBarcodeScannerDeepLink", "goToBarcodeScannerDeepLink()V", 0);
    }

    @Override
    public Unit invoke() {
        goToBarcodeScannerDeepLink();
        return Unit.INSTANCE;
    }

    public final void goToBarcodeScannerDeepLink() {
        // Because of this cast, a receiver that is not a FeaturedFragment fails with
        // ClassCastException on the first invoke, not at construction.
        FeaturedFragment.access$goToBarcodeScannerDeepLink((FeaturedFragment) this.b);
    }
}
