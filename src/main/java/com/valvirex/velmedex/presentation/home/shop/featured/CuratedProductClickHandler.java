package com.valvirex.velmedex.presentation.home.shop.featured;

import d00.l_2;

import e00.p_2;
import e00.s_2;

import tz.g0_2;

/**
 * Hands the clicked string unchanged to the fragment's onCuratedProductCarouselClicked; the super
 * arity of 1 must stay in step with invoke.
 */
final class CuratedProductClickHandler extends p_2 implements l_2<String, g0_2> {
    CuratedProductClickHandler(Object obj) {
        super(1, obj, FeaturedFragment.class, "onCuratedProductCarouselClicked", "onCuratedProductCarouselClicked(Ljava/lang/String;)V", 0);
    }

    @Override
    public g0_2 invoke(String str) {
        onCuratedProductCarouselClicked(str);
        return g0_2.a;
    }

    public final void onCuratedProductCarouselClicked(String p0) {
        s_2.g(p0, "p0");
        FeaturedFragment.access$onCuratedProductCarouselClicked((FeaturedFragment) this.b, p0);
    }
}
