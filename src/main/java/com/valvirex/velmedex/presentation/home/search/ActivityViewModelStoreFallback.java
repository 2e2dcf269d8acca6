/*
 * Supplies the ViewModelStore of the fragment's host activity as a zero-argument Kotlin function.
 * View models kept in that store are scoped to the activity, so fragments reading the same store
 * share them.
 */
package com.valvirex.velmedex.presentation.home.search;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreFallback extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment fragment;

    public ActivityViewModelStoreFallback(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        // Evaluated lazily on invoke, because requireActivity throws IllegalStateException when
        // the fragment is detached and the store can only be read while attached.
        ComponentActivity it = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(it, "requireActivity()");
        ViewModelStore viewModelStore = it.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
