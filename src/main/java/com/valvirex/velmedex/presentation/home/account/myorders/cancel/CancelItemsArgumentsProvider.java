/*
 * Supplies a fragment's argument Bundle as a no-argument function, so the arguments are read when
 * the function is invoked rather than when it is built.
 */
package com.valvirex.velmedex.presentation.home.account.myorders.cancel;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CancelItemsArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment fragment;

    public CancelItemsArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        // Arguments are read again on every call. A null Bundle raises IllegalStateException
        // naming the fragment, so callers never receive null.
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        Fragment fragment = this.fragment;
        throw new IllegalStateException("Fragment " + fragment + " has null arguments");
    }
}
