/*
 * Returns the ViewModelStore of the fragment's host activity as a no-argument function, so
 * ViewModels obtained through it are kept with the activity and shared by its fragments rather
 * than scoped to this fragment.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.delivery;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment $this_activityViewModelsStore;

    public ActivityViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.$this_activityViewModelsStore = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        // Looked up at each call, and fails with IllegalStateException while the fragment is
        // detached.
        ComponentActivity activity = this.$this_activityViewModelsStore.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        ViewModelStore viewModelStore = activity.getViewModelStore();
        // Null-checks the platform value before it is returned as non-null.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
