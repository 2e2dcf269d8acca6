package com.valvirex.velmedex.presentation.home.shop.featured;

import d00.a_2;

import e00.p_2;

import tz.g0_2;

/**
 * Unlike the sibling callbacks, this one is bound to the FeaturedViewModel rather than the
 * fragment and takes no arguments.
 */
final class RationaleDialogAction extends p_2 implements a_2<g0_2> {
    RationaleDialogAction(Object obj) {
        super(0, obj, FeaturedViewModel.class, "showRationaleDialog", "showRationaleDialog()V", 0);
    }

    @Override
    public g0_2 invoke() {
        showRationaleDialog();
        return g0_2.a;
    }

    public final void showRationaleDialog() {
        ((FeaturedViewModel) this.b).showRationaleDialog();
    }
}
