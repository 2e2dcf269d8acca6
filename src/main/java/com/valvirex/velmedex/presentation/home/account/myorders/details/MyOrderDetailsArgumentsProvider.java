/*
 * Supplies the order-details fragment's argument Bundle as a no-argument function, read at
 * invocation time rather than at construction.
 */
package com.valvirex.velmedex.presentation.home.account.myorders.details;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MyOrderDetailsArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment fragment;

    public MyOrderDetailsArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        // Reads the arguments fresh on each call. If none are set, it throws IllegalStateException
        // naming the fragment instead of returning null.
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        Fragment fragment = this.fragment;
        throw new IllegalStateException("Fragment " + fragment + " has null arguments");
    }
}
