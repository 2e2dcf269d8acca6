/*
 * Returns the default ViewModelProvider.Factory of the fragment's host activity on each invoke,
 * for creating ViewModels scoped to that activity.
 */
package com.valvirex.velmedex.presentation.home.wallet;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {
    final Fragment $fragment;

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // The activity is resolved at call time, and if the fragment is not attached,
        // requireActivity throws IllegalStateException.
        ComponentActivity activity = this.$fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        return activity.getDefaultViewModelProviderFactory();
    }
}
