/*
 * Lazily yields the view-model store of the activity that hosts a fragment. View models kept there
 * outlive the fragment and are shared with any other fragment of the same activity that uses this
 * store.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Supplies the host activity's view-model store.
public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment $this_viewModels;

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        Fragment fragment = this.$this_viewModels;
        // Throws IllegalStateException if the fragment is not attached to an activity yet, so
        // invoke must not run before attachment.
        ComponentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        // Fails fast if the activity reports a null store, rather than handing null to the
        // view-model machinery.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
