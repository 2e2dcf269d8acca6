package com.valvirex.velmedex.presentation.home.shop.featured;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import d00.a_2;

import e00.s_2;
import e00.t_2;

public final class ViewModelStoreProvider2 extends t_2<ViewModelStore> implements a_2<ViewModelStore> {
    final Fragment $fragment;

    public ViewModelStoreProvider2(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    /**
     * Hands out the activity-scoped store, so view models created through it survive this
     * fragment. Calling it before attach or after detach makes requireActivity() throw.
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
