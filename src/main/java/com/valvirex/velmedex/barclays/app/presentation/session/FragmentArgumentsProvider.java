/*
 * Supplies a fragment's arguments Bundle as a zero-arity Kotlin function. It calls getArguments on
 * every invoke rather than once at construction, and throws IllegalStateException when the
 * fragment has none.
 */
package com.valvirex.velmedex.barclays.app.presentation.session;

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
        // The function throws here instead of returning null, so callers always receive a non-null
        // Bundle.
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }

    public FragmentArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
