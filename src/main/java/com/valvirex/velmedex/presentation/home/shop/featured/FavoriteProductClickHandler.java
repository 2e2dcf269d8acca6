package com.valvirex.velmedex.presentation.home.shop.featured;

import com.valvirex.velmedex.framework.home.shop.departments.shared.model.ProductUiModel;

import d00.l_2;

import e00.p_2;
import e00.s_2;

import tz.g0_2;

final class FavoriteProductClickHandler extends p_2 implements l_2<ProductUiModel.ProductItemUiModel, g0_2> {
    FavoriteProductClickHandler(Object obj) {
        // The descriptor uses ProductUiModel$ProductItemUiModel, the nested class's binary name;
        // renaming or moving that class means updating this string too.
        super(1, obj, FeaturedFragment.class, "onFavoriteProductClicked", "onFavoriteProductClicked(Lcom/valvirex/velmedex/framework/home/shop/departments/shared/model/ProductUiModel$ProductItemUiModel;)V", 0);
    }

    @Override
    public g0_2 invoke(ProductUiModel.ProductItemUiModel productItemUiModel) {
        onFavoriteProductClicked(productItemUiModel);
        return g0_2.a;
    }

    public final void onFavoriteProductClicked(ProductUiModel.ProductItemUiModel p0) {
        s_2.g(p0, "p0");
        FeaturedFragment.access$onFavoriteProductClicked((FeaturedFragment) this.b, p0);
    }
}
