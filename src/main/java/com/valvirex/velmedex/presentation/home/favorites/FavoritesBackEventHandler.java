/*
 * Performs the favorites screen's back action as a no-argument callback. It resets the fragment's
 * favorites navigator, records an Apptentive engagement event whose name comes from a string
 * resource, and then logs a back event through AnalyticsHelper, in that order.
 */
package com.valvirex.velmedex.presentation.home.favorites;

import com.apptentive.android.sdk.Apptentive;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import analytics.AnalyticsHelper;

final class FavoritesBackEventHandler extends Lambda implements Function0 {
    final FavoritesFragment fragment;

    FavoritesBackEventHandler(FavoritesFragment favoritesFragment) {
        super(0);
        this.fragment = favoritesFragment;
    }

    @Override
    public Object invoke() {
        onBack();
        return Unit.INSTANCE;
    }

    public final void onBack() {
        FavoritesFragment.getFavoritesNavigator(this.fragment).reset();
        Apptentive.engage(this.fragment.getContext(), this.fragment.getString(com.valvirex.mobile.gap.R.string.favorites_page_on_back_event));
        AnalyticsHelper.INSTANCE.trackBackEvent();
    }
}
