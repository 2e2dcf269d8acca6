package com.valvirex.velmedex.presentation.home.wallet;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import e00.s_2;
import e00.t_2;

/**
 * Scopes view models to the hosting activity, so they are shared with its other fragments and
 * outlive this fragment.
 */
public final class ActivityViewModelStoreProvider extends t_2<ViewModelStore> implements d00.a_2<ViewModelStore> {
    final Fragment $fragment;

    public ActivityViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // invoke only while attached.
        ComponentActivity activity = this.$fragment.requireActivity();
        s_2.f(activity, "requireActivity()");
        ViewModelStore viewModelStore = activity.getViewModelStore();
        s_2.f(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
