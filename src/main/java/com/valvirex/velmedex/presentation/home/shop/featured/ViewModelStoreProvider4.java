package com.valvirex.velmedex.presentation.home.shop.featured;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import d00.a_2;

import e00.s_2;
import e00.t_2;

public final class ViewModelStoreProvider4 extends t_2<ViewModelStore> implements a_2<ViewModelStore> {
    final Fragment $fragment;

    public ViewModelStoreProvider4(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    /**
     * Uses the activity's ViewModelStore, so the scope reaches beyond this fragment's lifetime. It
     * must not run while the fragment is detached, since requireActivity() throws.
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
