package com.valvirex.velmedex.presentation.home.shop.featured;

import com.valvirex.velmedex.domain.home.shop.departments.pdp.model.Item;

import d00.l_2;

import e00.p_2;
import e00.s_2;

import tz.g0_2;

final class FavoriteRecommendationClickHandler extends p_2 implements l_2<Item, g0_2> {
    FavoriteRecommendationClickHandler(Object obj) {
        super(1, obj, FeaturedFragment.class, "onFavoriteProductRecommendationClicked", "onFavoriteProductRecommendationClicked(Lcom/valvirex/velmedex/domain/home/shop/departments/pdp/model/Item;)V", 0);
    }

    @Override
    public g0_2 invoke(Item item) {
        onFavoriteProductRecommendationClicked(item);
        return g0_2.a;
    }

    /**
     * The Item is forwarded as is to onFavoriteProductRecommendationClicked; the arity of 1 in the
     * super call and the Item type in the descriptor must match this method.
     */
    public final void onFavoriteProductRecommendationClicked(Item p0) {
        s_2.g(p0, "p0");
        FeaturedFragment.access$onFavoriteProductRecommendationClicked((FeaturedFragment) this.b, p0);
    }
}
