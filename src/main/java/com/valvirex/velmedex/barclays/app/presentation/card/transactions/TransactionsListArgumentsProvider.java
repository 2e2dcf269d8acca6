package com.valvirex.velmedex.barclays.app.presentation.card.transactions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import d00.a_2;

import e00.t_2;

/**
 * Supplies the fragment's argument bundle. It is read on every call, so arguments set after
 * construction are seen.
 */
public final class TransactionsListArgumentsProvider extends t_2<Bundle> implements a_2<Bundle> {
    final Fragment fragment;

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        // A fragment without arguments fails here at once instead of passing null on.
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }

    public TransactionsListArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
