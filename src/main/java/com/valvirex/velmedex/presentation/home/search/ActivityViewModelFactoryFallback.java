/*
 * Lazily supplies the default ViewModelProvider.Factory of the given fragment's host activity, as
 * a zero-argument Kotlin function. The lookup happens on each invoke, not at construction.
 */
package com.valvirex.velmedex.presentation.home.search;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactoryFallback extends Lambda<ViewModelProvider.Factory>
        implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;

    public ActivityViewModelFactoryFallback(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // requireActivity throws IllegalStateException while the fragment is detached, so invoke
        // must run only after attachment.
        ComponentActivity it = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(it, "requireActivity()");
        return it.getDefaultViewModelProviderFactory();
    }
}
