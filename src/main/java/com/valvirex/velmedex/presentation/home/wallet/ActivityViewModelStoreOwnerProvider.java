package com.valvirex.velmedex.presentation.home.wallet;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import e00.s_2;
import e00.t_2;

/**
 * Behaves the same as ActivityViewModelStoreProvider: it returns the hosting activity's store, so
 * its view models are shared across the activity's fragments.
 */
public final class ActivityViewModelStoreOwnerProvider extends t_2<ViewModelStore> implements d00.a_2<ViewModelStore> {
    final Fragment $fragment;

    public ActivityViewModelStoreOwnerProvider(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        // Needs an attached fragment; requireActivity throws IllegalStateException otherwise.
        ComponentActivity activity = this.$fragment.requireActivity();
        s_2.f(activity, "requireActivity()");
        ViewModelStore viewModelStore = activity.getViewModelStore();
        s_2.f(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
