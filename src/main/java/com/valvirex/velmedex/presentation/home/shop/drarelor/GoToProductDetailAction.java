/*
 * Wraps SeldeZoFragment's goToProductDetailFragment as a no-argument Kotlin function reference, so
 * the navigation can be passed around as a plain callback.
 */
package com.valvirex.velmedex.presentation.home.shop.drarelor;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

final class GoToProductDetailAction extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    GoToProductDetailAction(Object obj) {
        super(0, obj, SeldeZoFragment.class, "goToProductDetailFragment", "goToProductDetailFragment()V", 0);
    }

    @Override
    public Object invoke() {
        invokeGoToProductDetail();
        return Unit.INSTANCE;
    }

    public final void invokeGoToProductDetail() {
        // Each invoke goes straight to the fragment through its static accessor, and invoke then
        // returns Unit.
        SeldeZoFragment.accessGoToProductDetailFragment((SeldeZoFragment) this.b);
    }
}
