package com.valvirex.velmedex.presentation.home.wallet;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import e00.s_2;
import e00.t_2;

/**
 * Same as ViewModelFactoryProvider: returns the activity's default view model factory.
 */
public final class ViewModelFactoryFallbackProvider extends t_2<ViewModelProvider.Factory> implements d00.a_2<ViewModelProvider.Factory> {
    final Fragment $fragment;

    public ViewModelFactoryFallbackProvider(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // Throws IllegalStateException if the fragment is detached at call time.
        ComponentActivity activity = this.$fragment.requireActivity();
        s_2.f(activity, "requireActivity()");
        return activity.getDefaultViewModelProviderFactory();
    }
}
