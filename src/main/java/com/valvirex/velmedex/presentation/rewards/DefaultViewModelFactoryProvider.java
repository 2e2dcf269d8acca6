package com.valvirex.velmedex.presentation.rewards;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import d00.a_2;

import e00.s_2;
import e00.t_2;

/**
 * Supplies the activity's default factory, pairing with an activity-scoped store so both sides
 * build view models alike.
 */
public final class DefaultViewModelFactoryProvider extends t_2<ViewModelProvider.Factory> implements a_2<ViewModelProvider.Factory> {
    final Fragment $this_defaultViewModelProviderFactoryProvider;

    public DefaultViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.$this_defaultViewModelProviderFactoryProvider = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ComponentActivity requireActivity = this.$this_defaultViewModelProviderFactoryProvider.requireActivity();
        s_2.f(requireActivity, "requireActivity()");
        return requireActivity.getDefaultViewModelProviderFactory();
    }
}
