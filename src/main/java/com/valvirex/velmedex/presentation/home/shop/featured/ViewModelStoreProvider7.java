package com.valvirex.velmedex.presentation.home.shop.featured;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import d00.a_2;

import e00.s_2;
import e00.t_2;

public final class ViewModelStoreProvider7 extends t_2<ViewModelStore> implements a_2<ViewModelStore> {
    final Fragment $fragment;

    public ViewModelStoreProvider7(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    /**
     * The store is the activity's, not the fragment's, so view models created with it are
     * activity-scoped. This must only run while the fragment is attached.
     */
    @Override
    public final ViewModelStore invoke() {
        ComponentActivity requireActivity = this.$fragment.requireActivity();
        s_2.f(requireActivity, "requireActivity()");
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        s_2.f(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
