/*
 * Lazily yields the wrapped fragment's arguments bundle as a zero-argument function, throwing
 * IllegalStateException instead of returning null when the fragment has none.
 */
package com.valvirex.velmedex.presentation.home.wallet.cash;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the fragment's arguments, failing if there are none.
 */
public final class ArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment $this_navArgs;

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.$this_navArgs = fragment;
    }

    @Override
    public final Bundle invoke() {
        // The bundle is read on each call, not at construction, so arguments set after this object
        // is built are still seen.
        Bundle arguments = this.$this_navArgs.getArguments();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException("Fragment " + this.$this_navArgs + " has null arguments");
    }
}
