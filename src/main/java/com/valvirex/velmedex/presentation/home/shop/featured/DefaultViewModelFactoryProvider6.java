package com.valvirex.velmedex.presentation.home.shop.featured;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import d00.a_2;

import e00.s_2;
import e00.t_2;

public final class DefaultViewModelFactoryProvider6 extends t_2<ViewModelProvider.Factory> implements a_2<ViewModelProvider.Factory> {
    final Fragment $fragment;

    public DefaultViewModelFactoryProvider6(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    /**
     * Uses the activity's default factory. requireActivity() throws IllegalStateException if this
     * runs while the fragment is not attached, so timing matters here.
     */
    @Override
    public final ViewModelProvider.Factory invoke() {
        ComponentActivity requireActivity = this.$fragment.requireActivity();
        s_2.f(requireActivity, "requireActivity()");
        return requireActivity.getDefaultViewModelProviderFactory();
    }
}
