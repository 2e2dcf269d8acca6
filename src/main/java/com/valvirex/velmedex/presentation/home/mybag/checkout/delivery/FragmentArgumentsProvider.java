/*
 * Returns the fragment's arguments Bundle on each call and fails fast when none were set, giving a
 * deferred source of arguments.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.delivery;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    /**
     * Read at each invoke, so arguments set after this object is built are still seen.
     */
    final Fragment $this_navArgs;

    public FragmentArgumentsProvider(Fragment fragment) {
        super(0);
        this.$this_navArgs = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.$this_navArgs.getArguments();
        // A fragment created without arguments throws IllegalStateException naming the fragment,
        // rather than passing a null Bundle on.
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException("Fragment " + this.$this_navArgs + " has null arguments");
    }
}
