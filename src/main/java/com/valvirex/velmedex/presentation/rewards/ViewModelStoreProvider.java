package com.valvirex.velmedex.presentation.rewards;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import d00.a_2;

import e00.s_2;
import e00.t_2;

/**
 * Same as ViewModelStoreOwnerProvider: returns the activity's store, so view models are shared
 * across the activity's fragments.
 */
public final class ViewModelStoreProvider extends t_2<ViewModelStore> implements a_2<ViewModelStore> {
    final Fragment $this_viewModelStoreProvider;

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.$this_viewModelStoreProvider = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        ComponentActivity requireActivity = this.$this_viewModelStoreProvider.requireActivity();
        s_2.f(requireActivity, "requireActivity()");
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        s_2.f(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
