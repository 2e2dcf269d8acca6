package com.valvirex.velmedex.presentation.home.shop.departments.category;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import d00.a_2;

import e00.s_2;
import e00.t_2;

// Supplies the host activity's view-model store.
public final class ViewModelStoreProvider extends t_2<ViewModelStore> implements a_2<ViewModelStore> {
    final Fragment $this_viewModels;

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        Fragment fragment = this.$this_viewModels;
        // requireActivity() throws IllegalStateException when the fragment is detached, so call
        // this only while attached.
        ComponentActivity requireActivity = fragment.requireActivity();
        s_2.f(requireActivity, "requireActivity()");
        // The store belongs to the activity, so the view model outlives this fragment.
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        s_2.f(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
