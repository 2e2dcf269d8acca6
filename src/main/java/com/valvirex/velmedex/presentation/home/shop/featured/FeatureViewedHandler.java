package com.valvirex.velmedex.presentation.home.shop.featured;

import com.valvirex.velmedex.presentation.home.shop.featured.model.FeaturedItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

/**
 * Forwards each viewed FeaturedItem to the fragment's onFeatureViewed; the arity of 1 matches the
 * single parameter, and the result is always Unit.INSTANCE.
 */
final class FeatureViewedHandler extends FunctionReferenceImpl implements Function1<FeaturedItem, Unit> {
    FeatureViewedHandler(Object obj) {
        super(1, obj, FeaturedFragment.class, "onFeatureViewed", "onFeatureViewed(Lcom/valvirex/velmedex/presentation/home/shop/featured/model/FeaturedItem;)V", 0);
    }

    @Override
    public Unit invoke(FeaturedItem featuredItem) {
        onFeatureViewed(featuredItem);
        return Unit.INSTANCE;
    }

    public final void onFeatureViewed(FeaturedItem p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        FeaturedFragment.access$onFeatureViewed((FeaturedFragment) this.b, p0);
    }
}
