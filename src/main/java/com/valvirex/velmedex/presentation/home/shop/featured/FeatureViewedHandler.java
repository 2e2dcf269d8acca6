package com.valvirex.velmedex.presentation.home.shop.featured;

import com.valvirex.velmedex.presentation.home.shop.featured.model.FeaturedItem;

import d00.l_2;

import e00.p_2;
import e00.s_2;

import tz.g0_2;

/**
 * Forwards each viewed FeaturedItem to the fragment's onFeatureViewed; the arity of 1 matches the
 * single parameter, and the result is always g0_2.a.
 */
final class FeatureViewedHandler extends p_2 implements l_2<FeaturedItem, g0_2> {
    FeatureViewedHandler(Object obj) {
        super(1, obj, FeaturedFragment.class, "onFeatureViewed", "onFeatureViewed(Lcom/valvirex/velmedex/presentation/home/shop/featured/model/FeaturedItem;)V", 0);
    }

    @Override
    public g0_2 invoke(FeaturedItem featuredItem) {
        onFeatureViewed(featuredItem);
        return g0_2.a;
    }

    public final void onFeatureViewed(FeaturedItem p0) {
        s_2.g(p0, "p0");
        FeaturedFragment.access$onFeatureViewed((FeaturedFragment) this.b, p0);
    }
}
