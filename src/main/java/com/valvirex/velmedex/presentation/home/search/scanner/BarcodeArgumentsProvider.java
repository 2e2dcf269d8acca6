/*
 * Returns the scanner fragment's arguments Bundle as a zero-argument Kotlin function, reading them
 * anew on every invoke.
 */
package com.valvirex.velmedex.presentation.home.search.scanner;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BarcodeArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment fragment;

    public BarcodeArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        // Null arguments throw IllegalStateException with the fragment's text in the message, so
        // callers never receive null.
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
        } else {
            return arguments;
        }
    }
}
