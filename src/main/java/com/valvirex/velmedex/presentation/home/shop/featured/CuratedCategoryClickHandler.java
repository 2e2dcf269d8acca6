/*
 * Turns FeaturedFragment's curated-category carousel click into a Function1<String, Unit>. invoke
 * hands the string to the bound fragment and returns Unit.INSTANCE, so the callback can be passed
 * wherever a String consumer is expected.
 */
package com.valvirex.velmedex.presentation.home.shop.featured;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

final class CuratedCategoryClickHandler extends FunctionReferenceImpl implements Function1<String, Unit> {
    CuratedCategoryClickHandler(Object obj) {
        super(1, obj, FeaturedFragment.class, "onCuratedCategoryCarouselClicked", "onCuratedCategoryCarouselClicked(Ljava/lang/String;)V", 0);
    }

    @Override
    public Unit invoke(String str) {
        onCuratedCategoryCarouselClicked(str);
        return Unit.INSTANCE;
    }

    public final void onCuratedCategoryCarouselClicked(String p0) {
        // invoke does no check of its own, so this is where a null string throws, before the
        // fragment is reached.
        Intrinsics.checkNotNullParameter(p0, "p0");
        FeaturedFragment.access$onCuratedCategoryCarouselClicked((FeaturedFragment) this.b, p0);
    }
}
