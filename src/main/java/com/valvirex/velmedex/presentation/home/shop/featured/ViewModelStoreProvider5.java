package com.valvirex.velmedex.presentation.home.shop.featured;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import d00.a_2;

import e00.s_2;
import e00.t_2;

public final class ViewModelStoreProvider5 extends t_2<ViewModelStore> implements a_2<ViewModelStore> {
    final Fragment $fragment;

    public ViewModelStoreProvider5(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    /**
     * Supplies the activity's store, which makes view models shared with sibling fragments and
     * longer-lived than this one. The fragment must be attached.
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
