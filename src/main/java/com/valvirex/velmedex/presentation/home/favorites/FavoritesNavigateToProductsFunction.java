/*
 * Opens a product list from the favorites screen as a two-argument callback taking an ID and a
 * Brand. The app component's personalization flag selects which navigation action to build. The
 * list is titled "My Favorites" and the domain Brand is mapped through BrandMapper. The fragment's
 * NavController performs the navigation.
 */
package com.valvirex.velmedex.presentation.home.favorites;

import androidx.navigation.fragment.FragmentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import favoritesui.ProductListNavigation;

import common.BrandMapper;

import dependencies.AppDependencies;

import com.valvirex.velmedex.domain.Brand;

final class FavoritesNavigateToProductsFunction extends Lambda implements Function2 {
    final FavoritesFragment fragment;

    FavoritesNavigateToProductsFunction(FavoritesFragment favoritesFragment) {
        super(2);
        this.fragment = favoritesFragment;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The untyped arguments are cast to String and Brand before the typed overload below runs.
        invoke((String) p1, (Brand) p2);
        return Unit.INSTANCE;
    }

    /**
     * A null id or brand is rejected before any navigation. Both branches pass identical arguments
     * and differ only in the personalization factory, so a change to the title or flags must be
     * made in both calls.
     */
    public final void invoke(String id, Brand brand) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(brand, "brand");
        // 16376 is the bit mask of the parameters left at their default values
        FragmentKt.findNavController(this.fragment).navigate(AppDependencies.companion.getComponent(this.fragment.requireContext()).isPersonalizationEnabled() ? ProductListNavigation.Actions.createWithPersonalization$default(ProductListNavigation.INSTANCE, id, "My Favorites", BrandMapper.map(brand), false, null, null, null, null, null, null, null, false, null, null, 16376, null) : ProductListNavigation.Actions.createWithoutPersonalization$default(ProductListNavigation.INSTANCE, id, "My Favorites", BrandMapper.map(brand), false, null, null, null, null, null, null, null, false, null, null, 16376, null));
    }
}
