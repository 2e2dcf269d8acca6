package com.valvirex.velmedex.presentation.rewards;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import d00.a_2;

import e00.t_2;

public final class FragmentArgumentsProvider extends t_2<Bundle> implements a_2<Bundle> {
    final Fragment $this_argumentsProvider;

    public FragmentArgumentsProvider(Fragment fragment) {
        super(0);
        this.$this_argumentsProvider = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.$this_argumentsProvider.getArguments();
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + this.$this_argumentsProvider + " has null arguments");
        }
        return arguments;
    }
}
