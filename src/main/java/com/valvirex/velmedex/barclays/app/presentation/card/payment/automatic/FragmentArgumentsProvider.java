/*
 * Returns the fragment's arguments Bundle each time it is invoked, reading getArguments at that
 * moment. When the Bundle is null it throws IllegalStateException naming the fragment. It keeps no
 * state beyond the fragment reference.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment fragment;

    public FragmentArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        if(arguments != null) {
            return arguments;
        }

        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }
}
