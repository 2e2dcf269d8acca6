package com.valvirex.velmedex.barclays.app.presentation.card.payment.confirmation;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import d00.a_2;

import e00.s_2;
import e00.t_2;

public final class ViewModelFactoryProvider extends t_2<ViewModelProvider.Factory> implements a_2<ViewModelProvider.Factory> {
    final Fragment fragment;

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Takes the host activity's default factory; requireActivity throws IllegalStateException when
     * the fragment is not attached.
     */
    @Override
    public final ViewModelProvider.Factory invoke() {
        ComponentActivity activity = this.fragment.requireActivity();
        s_2.f(activity, "requireActivity()");
        return activity.getDefaultViewModelProviderFactory();
    }
}
