/*
 * Supplies, when invoked, the host activity's default ViewModelProvider.Factory, which constructs
 * view models not already present in the store they are requested from.
 */
package com.valvirex.velmedex.presentation.home.shop;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShopLegacyFragment$g extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;

    public ShopLegacyFragment$g(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // Throws IllegalStateException when called while the fragment has no attached activity.
        ComponentActivity requireActivity = this.fragment.requireActivity();
        return requireActivity.getDefaultViewModelProviderFactory();
    }
}
