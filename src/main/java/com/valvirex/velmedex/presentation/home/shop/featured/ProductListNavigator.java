package com.valvirex.velmedex.presentation.home.shop.featured;

import d00.l_2;

import e00.p_2;
import e00.s_2;

import tz.g0_2;

final class ProductListNavigator extends p_2 implements l_2<String, g0_2> {
    ProductListNavigator(Object obj) {
        super(1, obj, FeaturedFragment.class, "goToProductList", "goToProductList(Ljava/lang/String;)V", 0);
    }

    @Override
    public g0_2 invoke(String str) {
        goToProductList(str);
        return g0_2.a;
    }

    /**
     * The string goes unchanged to goToProductList on the fragment; the arity of 1 must match the
     * single invoke parameter.
     */
    public final void goToProductList(String p0) {
        s_2.g(p0, "p0");
        FeaturedFragment.access$goToProductList((FeaturedFragment) this.b, p0);
    }
}
