/*
 * Supplies the tracking fragment's argument Bundle as a no-argument function, so the Bundle is
 * looked up when the function is invoked, not when it is created.
 */
package com.valvirex.velmedex.presentation.home.account.myorders.tracking;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MyOrderTrackingArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment fragment;

    public MyOrderTrackingArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        // Each call reads the arguments again. A missing Bundle throws IllegalStateException
        // naming the fragment, so the result is never null.
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        Fragment fragment = this.fragment;
        throw new IllegalStateException("Fragment " + fragment + " has null arguments");
    }
}
