package com.valvirex.velmedex.presentation.home.wallet;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import e00.s_2;
import e00.t_2;

/**
 * Supplies the activity's default factory to pair with an activity-scoped store.
 */
public final class ViewModelFactoryProvider extends t_2<ViewModelProvider.Factory> implements d00.a_2<ViewModelProvider.Factory> {
    final Fragment $fragment;

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // Throws IllegalStateException if the fragment is detached when this runs.
        ComponentActivity activity = this.$fragment.requireActivity();
        s_2.f(activity, "requireActivity()");
        return activity.getDefaultViewModelProviderFactory();
    }
}
