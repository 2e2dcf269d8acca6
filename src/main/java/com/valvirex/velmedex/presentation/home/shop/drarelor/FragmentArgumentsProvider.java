/*
 * Supplies a fragment's arguments Bundle on demand, reading it on each invoke rather than at
 * construction, so the provider can be created before the fragment's arguments are set.
 */
package com.valvirex.velmedex.presentation.home.shop.drarelor;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment $fragment;

    public FragmentArgumentsProvider(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.$fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        // A missing Bundle is treated as an error, and the message includes the fragment's
        // toString to show which fragment failed.
        throw new IllegalStateException("Fragment " + this.$fragment + " has null arguments");
    }
}
