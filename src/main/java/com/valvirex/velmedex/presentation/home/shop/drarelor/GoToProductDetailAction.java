package com.valvirex.velmedex.presentation.home.shop.drarelor;

import e00.p_2;

import tz.g0_2;

/**
 * Binds the fragment so moving to the product detail screen is a no-argument callback.
 */
final class GoToProductDetailAction extends p_2 implements d00.a_2 {
    GoToProductDetailAction(Object obj) {
        super(0, obj, SeldeZoFragment.class, "goToProductDetailFragment", "goToProductDetailFragment()V", 0);
    }

    @Override
    public Object invoke() {
        invokeGoToProductDetail();
        return g0_2.a;
    }

    public final void invokeGoToProductDetail() {
        SeldeZoFragment.accessGoToProductDetailFragment((SeldeZoFragment) this.b);
    }
}
