/*
 * Turns FeaturedFragment's curated-product carousel click into a Function1<String, Unit>. invoke
 * passes the string on to the bound fragment and returns Unit.INSTANCE, so the callback fits any
 * String consumer slot.
 */
package com.valvirex.velmedex.presentation.home.shop.featured;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

final class CuratedProductClickHandler extends FunctionReferenceImpl implements Function1<String, Unit> {
    CuratedProductClickHandler(Object obj) {
        super(1, obj, FeaturedFragment.class, "onCuratedProductCarouselClicked", "onCuratedProductCarouselClicked(Ljava/lang/String;)V", 0);
    }

    @Override
    public Unit invoke(String str) {
        onCuratedProductCarouselClicked(str);
        return Unit.INSTANCE;
    }

    public final void onCuratedProductCarouselClicked(String p0) {
        // This is the only null guard on the path, so a null string throws here and the fragment
        // is never called.
        Intrinsics.checkNotNullParameter(p0, "p0");
        FeaturedFragment.access$onCuratedProductCarouselClicked((FeaturedFragment) this.b, p0);
    }
}
