/*
 * Supplies a fragment's argument Bundle on demand as a Kotlin Function0, and fails at once rather
 * than passing a null Bundle on to the caller.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.payment.single;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MakePaymentArguments extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment fragment;

    public MakePaymentArguments(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        // The arguments are read on each invoke call, so the caller gets the fragment's current
        // Bundle, or an IllegalStateException naming the fragment when it has none.
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }
}
