package com.valvirex.velmedex.presentation.home.shop.featured;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import d00.a_2;

import e00.s_2;
import e00.t_2;

public final class DefaultViewModelFactoryProvider2 extends t_2<ViewModelProvider.Factory> implements a_2<ViewModelProvider.Factory> {
    final Fragment $fragment;

    public DefaultViewModelFactoryProvider2(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    /**
     * Same as the other default-factory providers: it needs an attached fragment, or
     * requireActivity() throws IllegalStateException, and it returns the activity's factory.
     */
    @Override
    public final ViewModelProvider.Factory invoke() {
        ComponentActivity requireActivity = this.$fragment.requireActivity();
        s_2.f(requireActivity, "requireActivity()");
        return requireActivity.getDefaultViewModelProviderFactory();
    }
}
