/*
 * Supplies, when invoked, the ViewModelStore of the activity hosting the legacy shop fragment, so
 * view models obtained through it survive this fragment and are shared activity-wide.
 */
package com.valvirex.velmedex.presentation.home.shop;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShopLegacyFragment$f extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment fragment;

    public ShopLegacyFragment$f(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        // requireActivity throws IllegalStateException if the fragment is not attached at call
        // time.
        ComponentActivity requireActivity = this.fragment.requireActivity();
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        return viewModelStore;
    }
}
