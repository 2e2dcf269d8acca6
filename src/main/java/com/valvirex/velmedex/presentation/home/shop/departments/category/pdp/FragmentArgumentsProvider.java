/*
 * Supplies a fragment's argument bundle on demand as a no-argument Kotlin function, returning the
 * bundle unchanged or failing instead of ever returning null.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment $this_navArgs;

    public FragmentArgumentsProvider(Fragment fragment) {
        super(0);
        this.$this_navArgs = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.$this_navArgs.getArguments();
        if (arguments != null) {
            return arguments;
        }
        // Reached only when the fragment was given no arguments, so a missing bundle fails here
        // with the fragment named in the message.
        throw new IllegalStateException("Fragment " + this.$this_navArgs + " has null arguments");
    }
}
