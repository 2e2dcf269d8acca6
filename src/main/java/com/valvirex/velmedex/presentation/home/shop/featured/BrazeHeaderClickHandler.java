package com.valvirex.velmedex.presentation.home.shop.featured;

import d00.a_2;

import e00.p_2;

import tz.g0_2;

/**
 * No-argument click callback bound to the fragment; invoking it calls onBrazeHeaderClick and
 * always returns g0_2.a.
 */
final class BrazeHeaderClickHandler extends p_2 implements a_2<g0_2> {
    BrazeHeaderClickHandler(Object obj) {
        super(0, obj, FeaturedFragment.class, "onBrazeHeaderClick", "onBrazeHeaderClick()V", 0);
    }

    @Override
    public g0_2 invoke() {
        onBrazeHeaderClick();
        return g0_2.a;
    }

    public final void onBrazeHeaderClick() {
        FeaturedFragment.access$onBrazeHeaderClick((FeaturedFragment) this.b);
    }
}
