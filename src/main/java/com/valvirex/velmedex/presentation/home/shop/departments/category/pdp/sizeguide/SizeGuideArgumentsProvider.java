/*
 * Supplies a fragment's arguments bundle through a no-argument function, resolved each time invoke
 * runs.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.sizeguide;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SizeGuideArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment fragment;

    public SizeGuideArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        // A fragment built without arguments fails here instead of yielding null. The message
        // includes the fragment's toString so the failing instance can be identified.
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }
}
