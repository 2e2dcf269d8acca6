package com.valvirex.velmedex.presentation.home.shop.featured;

import d00.a_2;

import e00.p_2;

import tz.g0_2;

/**
 * Zero-argument callback that runs the fragment's goToBarcodeScannerDeepLink; the result handed
 * back is always g0_2.a.
 */
final class BarcodeScannerAction extends p_2 implements a_2<g0_2> {
    BarcodeScannerAction(Object obj) {
        super(0, obj, FeaturedFragment.class, "goToBarcodeScannerDeepLink", "goToBarcodeScannerDeepLink()V", 0);
    }

    @Override
    public g0_2 invoke() {
        goToBarcodeScannerDeepLink();
        return g0_2.a;
    }

    public final void goToBarcodeScannerDeepLink() {
        FeaturedFragment.access$goToBarcodeScannerDeepLink((FeaturedFragment) this.b);
    }
}
