/*
 * Returns, on every invoke, the ViewModelStore owned by the captured fragment's host activity.
 * ViewModels placed there survive the fragment and are visible to the activity's other fragments.
 */
package com.valvirex.velmedex.presentation.home.shop.featured;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider2 extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment $fragment;

    public ViewModelStoreProvider2(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        // The activity is not cached. requireActivity throws IllegalStateException if the fragment
        // is not attached when invoke runs.
        ComponentActivity requireActivity = this.$fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
