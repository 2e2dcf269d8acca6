/*
 * Supplies, on each invoke, the ViewModelStore owned by the fragment's host activity. View models
 * stored through it outlive the fragment and are shared at activity scope.
 */
package com.valvirex.velmedex.presentation.rewards;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment $this_viewModelStoreProvider;

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.$this_viewModelStoreProvider = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        // requireActivity fails with IllegalStateException before attachment or after detachment.
        ComponentActivity requireActivity = this.$this_viewModelStoreProvider.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        // A null store is reported here, with the message naming the expression that produced it.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
