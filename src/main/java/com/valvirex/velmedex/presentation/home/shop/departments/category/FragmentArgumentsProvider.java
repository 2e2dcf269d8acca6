package com.valvirex.velmedex.presentation.home.shop.departments.category;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import d00.a_2;

import e00.t_2;

public final class FragmentArgumentsProvider extends t_2<Bundle> implements a_2<Bundle> {
    final Fragment $this_navArgs;

    public FragmentArgumentsProvider(Fragment fragment) {
        super(0);
        this.$this_navArgs = fragment;
    }

    @Override
    public final Bundle invoke() {
        // Read on every call, so arguments set after construction are still seen.
        Bundle arguments = this.$this_navArgs.getArguments();
        if (arguments != null) {
            return arguments;
        }
        // Missing arguments fail immediately, with the fragment named in the message, instead of
        // returning null.
        throw new IllegalStateException("Fragment " + this.$this_navArgs + " has null arguments");
    }
}
