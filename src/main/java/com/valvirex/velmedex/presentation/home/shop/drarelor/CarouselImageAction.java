package com.valvirex.velmedex.presentation.home.shop.drarelor;

import com.valvirex.velmedex.presentation.home.shop.drarelor.adapter.model.SeldeZoItem;

import e00.p_2;
import e00.s_2;

import tz.g0_2;

/**
 * Two-argument callback that opens the carousel image screen for a hero item at a given position.
 */
final class CarouselImageAction extends p_2 implements d00.p_2 {
    CarouselImageAction(Object obj) {
        super(2, obj, SeldeZoFragment.class, "navigateToCarouselImageActivity", "navigateToCarouselImageActivity(Lcom/valvirex/velmedex/presentation/home/shop/drarelor/adapter/model/SeldeZoItem$SeldeZoHeroInfo;I)V", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The second argument must be a Number; a null value throws NullPointerException when it
        // is unboxed.
        invokeCarouselImage((SeldeZoItem.SeldeZoHeroInfo) obj, ((Number) obj2).intValue());
        return g0_2.a;
    }

    /**
     * The int is passed through unchanged.
     */
    public final void invokeCarouselImage(SeldeZoItem.SeldeZoHeroInfo p0, int p1) {
        s_2.g(p0, "p0");
        SeldeZoFragment.accessNavigateToCarouselImageActivity((SeldeZoFragment) this.b, p0, p1);
    }
}
