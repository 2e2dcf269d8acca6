package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp;

import analytics.ProductDetailAnalytics;

import d00.l_2;

import e00.s_2;
import e00.t_2;

import tz.g0_2;

final class PageSelectedTracker extends t_2 implements l_2 {
    final CarouselImageActivity this$0;

    PageSelectedTracker(CarouselImageActivity carouselImageActivity) {
        super(1);
        this.this$0 = carouselImageActivity;
    }

    @Override
    public Object invoke(Object position) {
        // A non-Number argument throws ClassCastException here.
        trackImageChanged(((Number) position).intValue());
        return g0_2.a;
    }

    /**
     * The page index is not passed on, so every swipe is tracked the same way.
     */
    public final void trackImageChanged(int i) {
        ProductDetailAnalytics productDetailAnalytics = CarouselImageActivity.accessProductDetailAnalytics(this.this$0);
        if (productDetailAnalytics == null) {
            s_2.w("productDetailAnalytics");
            productDetailAnalytics = null;
        }
        productDetailAnalytics.trackImageSwipe();
    }
}
