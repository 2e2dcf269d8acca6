/*
 * Supplies the arguments Bundle of the captured fragment on demand and fails loudly instead of
 * returning null.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment $this_navArgs;

    @Override // Function0
    public final Bundle invoke() {
        Bundle arguments = this.$this_navArgs.getArguments();
        if (arguments != null) {
            return arguments;
        }
        // With no arguments set, throws IllegalStateException naming the fragment through its
        // toString.
        throw new IllegalStateException("Fragment " + this.$this_navArgs + " has null arguments");
    }

    public FragmentArgumentsProvider(Fragment fragment) {
        super(0);
        this.$this_navArgs = fragment;
    }
}
