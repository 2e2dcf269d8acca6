/*
 * Returns the ViewModelStore of the activity hosting a given fragment. View models kept through it
 * are shared with that activity rather than scoped to the fragment.
 */
package com.valvirex.velmedex.presentation.rewards;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment $this_viewModelStoreOwnerProvider;

    public ViewModelStoreOwnerProvider(Fragment fragment) {
        super(0);
        this.$this_viewModelStoreOwnerProvider = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        // This throws IllegalStateException when the fragment has no activity, so invoke may run
        // only while the fragment is attached.
        ComponentActivity requireActivity = this.$this_viewModelStoreOwnerProvider.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        // The store is null-checked, so a missing store fails here with a message naming the
        // expression instead of failing later.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
