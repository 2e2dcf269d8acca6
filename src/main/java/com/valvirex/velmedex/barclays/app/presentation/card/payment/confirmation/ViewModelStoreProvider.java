package com.valvirex.velmedex.barclays.app.presentation.card.payment.confirmation;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import d00.a_2;

import e00.s_2;
import e00.t_2;

public final class ViewModelStoreProvider extends t_2<ViewModelStore> implements a_2<ViewModelStore> {
    final Fragment fragment;

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Uses the host activity's store, so view models obtained through it are shared with the
     * activity and outlive this fragment.
     */
    @Override
    public final ViewModelStore invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        ComponentActivity activity = this.fragment.requireActivity();
        s_2.f(activity, "requireActivity()");
        ViewModelStore viewModelStore = activity.getViewModelStore();
        s_2.f(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
