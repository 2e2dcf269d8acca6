/*
 * Supplies a Fragment's arguments Bundle as a no-argument function and throws instead of returning
 * null.
 */
package com.valvirex.velmedex.presentation.home.account.address.edit;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {

    final Fragment fragment;

    @Override
    public final Bundle invoke() {
        Bundle arguments = fragment.getArguments();
        // The check runs on every invoke, so a caller gets the failure only when it first reads
        // arguments that were never set.
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        }
        return arguments;
    }

    public FragmentArgumentsProvider(Fragment fragment) {
        // Arity 0 matches Function0.
        super(0);
        this.fragment = fragment;
    }
}
