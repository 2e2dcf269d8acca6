package com.valvirex.velmedex.presentation.home.shop.drarelor;

import e00.a_2;

import tz.g0_2;

final class GoBackAction extends a_2 implements d00.a_2 {

    GoBackAction(Object obj) {
        // The descriptor ends in Z because goBack returns a boolean, although invoke does not pass
        // that boolean on.
        super(0, obj, SeldeZoFragment.class, "goBack", "goBack()Z", 8);
    }

    /**
     * Reads back the fragment this action was bound to.
     */
    public static final Object receiverOf(GoBackAction action) {
        return action.a;
    }

    @Override
    public Object invoke() {
        invokeGoBack();
        return g0_2.a;
    }

    // The boolean result of goBack is discarded.
    public final void invokeGoBack() {
        SeldeZoFragment.accessGoBack((SeldeZoFragment) receiverOf(this));
    }
}
