/*
 * Turns FeaturedFragment's handler for a favourited recommendation into a Function1<Item, Unit>.
 * invoke passes the Item to the bound fragment and returns Unit.INSTANCE.
 */
package com.valvirex.velmedex.presentation.home.shop.featured;

import com.valvirex.velmedex.domain.home.shop.departments.pdp.model.Item;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

final class FavoriteRecommendationClickHandler extends FunctionReferenceImpl implements Function1<Item, Unit> {
    FavoriteRecommendationClickHandler(Object obj) {
        // The descriptor must match the fragment method's Item parameter exactly, because equality
        // and reflection on this reference rely on it.
        super(1, obj, FeaturedFragment.class, "onFavoriteProductRecommendationClicked", "onFavoriteProductRecommendationClicked(Lcom/valvirex/velmedex/domain/home/shop/departments/pdp/model/Item;)V", 0);
    }

    @Override
    public Unit invoke(Item item) {
        onFavoriteProductRecommendationClicked(item);
        return Unit.INSTANCE;
    }

    public final void onFavoriteProductRecommendationClicked(Item p0) {
        // This is the only guard on the path, so a null Item throws here before the fragment is
        // reached.
        Intrinsics.checkNotNullParameter(p0, "p0");
        FeaturedFragment.access$onFavoriteProductRecommendationClicked((FeaturedFragment) this.b, p0);
    }
}
