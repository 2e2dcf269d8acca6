package com.valvirex.velmedex.presentation.home.shop.featured;

import d00.l_2;

import e00.p_2;
import e00.s_2;

import tz.g0_2;

/**
 * Hands the clicked string unchanged to the fragment's onCuratedCategoryCarouselClicked; the super
 * arity of 1 must stay in step with invoke.
 */
final class CuratedCategoryClickHandler extends p_2 implements l_2<String, g0_2> {
    CuratedCategoryClickHandler(Object obj) {
        super(1, obj, FeaturedFragment.class, "onCuratedCategoryCarouselClicked", "onCuratedCategoryCarouselClicked(Ljava/lang/String;)V", 0);
    }

    @Override
    public g0_2 invoke(String str) {
        onCuratedCategoryCarouselClicked(str);
        return g0_2.a;
    }

    public final void onCuratedCategoryCarouselClicked(String p0) {
        s_2.g(p0, "p0");
        FeaturedFragment.access$onCuratedCategoryCarouselClicked((FeaturedFragment) this.b, p0);
    }
}
