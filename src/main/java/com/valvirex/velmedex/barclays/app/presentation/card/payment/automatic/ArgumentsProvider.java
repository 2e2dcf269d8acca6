/*
 * Supplies the fragment's arguments Bundle on demand. It reads getArguments at each invoke rather
 * than at construction, so it can be built before arguments are attached. A null Bundle throws
 * IllegalStateException naming the fragment.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment fragment;

    public ArgumentsProvider(Fragment fragment) {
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
