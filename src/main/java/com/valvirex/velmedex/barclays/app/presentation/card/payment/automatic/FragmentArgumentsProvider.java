package com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import d00.a_2;

import e00.t_2;

public final class FragmentArgumentsProvider extends t_2<Bundle> implements a_2<Bundle> {
    final Fragment fragment;

    public FragmentArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Never returns null; a fragment without arguments throws IllegalStateException naming the
     * fragment.
     */
    @Override
    public final Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        if(arguments != null) {
            return arguments;
        }

        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }
}
