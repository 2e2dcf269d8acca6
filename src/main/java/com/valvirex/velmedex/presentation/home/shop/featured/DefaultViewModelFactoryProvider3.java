package com.valvirex.velmedex.presentation.home.shop.featured;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import d00.a_2;

import e00.s_2;
import e00.t_2;

public final class DefaultViewModelFactoryProvider3 extends t_2<ViewModelProvider.Factory> implements a_2<ViewModelProvider.Factory> {
    final Fragment $fragment;

    public DefaultViewModelFactoryProvider3(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    /**
     * Returns the hosting activity's default factory; requireActivity() throws
     * IllegalStateException if the fragment is not attached when this runs.
     */
    @Override
    public final ViewModelProvider.Factory invoke() {
        ComponentActivity requireActivity = this.$fragment.requireActivity();
        s_2.f(requireActivity, "requireActivity()");
        return requireActivity.getDefaultViewModelProviderFactory();
    }
}
