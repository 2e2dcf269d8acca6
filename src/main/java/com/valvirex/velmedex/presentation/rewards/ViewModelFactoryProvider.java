package com.valvirex.velmedex.presentation.rewards;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import d00.a_2;

import e00.s_2;
import e00.t_2;

/**
 * Returns the activity's default factory to match an activity-scoped store; evaluated only when
 * the view model is first requested.
 */
public final class ViewModelFactoryProvider extends t_2<ViewModelProvider.Factory> implements a_2<ViewModelProvider.Factory> {
    final Fragment $this_defaultViewModelProviderFactoryProvider;

    public ViewModelFactoryProvider(Fragment fragment) {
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
