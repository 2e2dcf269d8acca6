/*
 * Supplies the fragment's arguments Bundle lazily, calling getArguments at each invoke, so it may
 * be built before arguments are set. When no Bundle is attached it throws IllegalStateException
 * that includes the fragment.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.payment.confirmation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ConfirmationArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment fragment;

    public ConfirmationArgumentsProvider(Fragment fragment) {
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
