/*
 * Returns, on each invocation, the host activity's ViewModelStore, scoping view models looked up
 * through it to the activity instead of the legacy shop fragment.
 */
package com.valvirex.velmedex.presentation.home.shop;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShopLegacyFragment$h extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment fragment;

    public ShopLegacyFragment$h(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        // requireActivity throws IllegalStateException unless the fragment is attached, so call
        // this only after attachment.
        ComponentActivity requireActivity = this.fragment.requireActivity();
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        return viewModelStore;
    }
}
