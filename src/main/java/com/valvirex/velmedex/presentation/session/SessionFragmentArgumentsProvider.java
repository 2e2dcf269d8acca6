/*
 * Yields a fragment's arguments Bundle when invoked, and throws rather than returning null when
 * the fragment has none.
 */
package com.valvirex.velmedex.presentation.session;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SessionFragmentArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment $this_argumentsProvider;

    public SessionFragmentArgumentsProvider(Fragment fragment) {
        super(0);
        this.$this_argumentsProvider = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.$this_argumentsProvider.getArguments();
        // Reached when the fragment never received arguments. The message carries the fragment's
        // toString so the instance can be traced.
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + this.$this_argumentsProvider + " has null arguments");
        }
        return arguments;
    }
}
