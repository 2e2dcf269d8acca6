package com.valvirex.velmedex.presentation.rewards;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import d00.a_2;

import e00.s_2;
import e00.t_2;

/**
 * Lazily supplies the hosting activity's ViewModelStore, so view models live as long as the
 * activity, not the fragment.
 */
public final class ViewModelStoreOwnerProvider extends t_2<ViewModelStore> implements a_2<ViewModelStore> {
    final Fragment $this_viewModelStoreOwnerProvider;

    public ViewModelStoreOwnerProvider(Fragment fragment) {
        super(0);
        this.$this_viewModelStoreOwnerProvider = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        ComponentActivity requireActivity = this.$this_viewModelStoreOwnerProvider.requireActivity();
        s_2.f(requireActivity, "requireActivity()");
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        s_2.f(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
