/*
 * Turns FeaturedFragment's favourite-product click into a Function1<ProductItemUiModel, Unit>.
 * invoke forwards the tapped item to the bound fragment through a static access$ method and
 * returns Unit.INSTANCE.
 */
package com.valvirex.velmedex.presentation.home.shop.featured;

import com.valvirex.velmedex.framework.home.shop.departments.shared.model.ProductUiModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

final class FavoriteProductClickHandler extends FunctionReferenceImpl implements Function1<ProductUiModel.ProductItemUiModel, Unit> {
    FavoriteProductClickHandler(Object obj) {
        // The name and signature identify the referenced method for equality and reflection on
        // this reference, so they must change together with the fragment method.
        super(1, obj, FeaturedFragment.class, "onFavoriteProductClicked", "onFavoriteProductClicked(Lcom/valvirex/velmedex/framework/home/shop/departments/shared/model/ProductUiModel$ProductItemUiModel;)V", 0);
    }

    @Override
    public Unit invoke(ProductUiModel.ProductItemUiModel productItemUiModel) {
        onFavoriteProductClicked(productItemUiModel);
        return Unit.INSTANCE;
    }

    public final void onFavoriteProductClicked(ProductUiModel.ProductItemUiModel p0) {
        // invoke has no check of its own, so a null item throws here and the fragment is never
        // called.
        Intrinsics.checkNotNullParameter(p0, "p0");
        FeaturedFragment.access$onFavoriteProductClicked((FeaturedFragment) this.b, p0);
    }
}
