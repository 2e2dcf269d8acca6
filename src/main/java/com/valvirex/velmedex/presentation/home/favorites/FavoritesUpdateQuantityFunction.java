/*
 * Handles a quantity change on a favorites item as a three-argument callback. It always updates
 * the quantity through the fragment's presenter, and it also refreshes favorites when asked to.
 */
package com.valvirex.velmedex.presentation.home.favorites;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FavoritesUpdateQuantityFunction extends Lambda implements Function3 {
    final FavoritesFragment fragment;

    FavoritesUpdateQuantityFunction(FavoritesFragment favoritesFragment) {
        super(3);
        this.fragment = favoritesFragment;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // p2 may be any Number and is truncated by intValue, so 2.7 becomes 2. p3 is unboxed, so a
        // null Boolean throws NullPointerException.
        onQuantityChanged((String) p1, ((Number) p2).intValue(), (Boolean) p3);
        return Unit.INSTANCE;
    }

    public final void onQuantityChanged(String id, int quantity, boolean updateOnline) {
        Intrinsics.checkNotNullParameter(id, "id");
        FavoritesFragment.getFavoritesPresenter(this.fragment).updateQuantity(id, quantity);
        // The refresh runs only after the local update, and only when updateOnline is true.
        if (updateOnline) {
            FavoritesFragment.refreshFavorites(this.fragment);
        }
    }
}
