/*
 * Supplies a fragment's arguments Bundle on demand as a zero-argument Kotlin function. The Bundle
 * is read at each invoke, not at construction, so it reflects whatever arguments the fragment
 * holds at that moment.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.transactions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment fragment;

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }

    public FragmentArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
