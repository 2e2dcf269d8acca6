/*
 * Records an image-swipe analytics event for the carousel activity each time it is called with a
 * page position, looking up the activity's analytics object on every call.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp;

import analytics.ProductDetailAnalytics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class PageSelectedTracker extends Lambda implements Function1 {
    final CarouselImageActivity this$0;

    PageSelectedTracker(CarouselImageActivity carouselImageActivity) {
        super(1);
        this.this$0 = carouselImageActivity;
    }

    @Override
    public Object invoke(Object position) {
        // The argument must be a Number or the cast throws; its value is passed on but not used,
        // so every page records the same event.
        trackImageChanged(((Number) position).intValue());
        return Unit.INSTANCE;
    }

    public final void trackImageChanged(int i) {
        ProductDetailAnalytics productDetailAnalytics = CarouselImageActivity.accessProductDetailAnalytics(this.this$0);
        // If the activity's analytics property has not been set yet, this call throws
        // UninitializedPropertyAccessException, so the null assignment after it never takes
        // effect.
        if (productDetailAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("productDetailAnalytics");
            productDetailAnalytics = null;
        }
        productDetailAnalytics.trackImageSwipe();
    }
}
