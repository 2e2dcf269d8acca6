package com.valvirex.velmedex.presentation.home.shop.drarelor;

import d00.l_2;

import e00.p_2;
import e00.s_2;

import tz.g0_2;

/**
 * One-argument callback reporting which product info section was expanded.
 */
final class ExpandedSectionAction extends p_2 implements l_2 {
    ExpandedSectionAction(Object obj) {
        super(1, obj, SeldeZoFragment.class, "onProductInfoExpandedSection", "onProductInfoExpandedSection(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-String argument fails here with ClassCastException.
        invokeExpandedSection((String) obj);
        return g0_2.a;
    }

    public final void invokeExpandedSection(String p0) {
        s_2.g(p0, "p0");
        SeldeZoFragment.accessOnProductInfoExpandedSection((SeldeZoFragment) this.b, p0);
    }
}
