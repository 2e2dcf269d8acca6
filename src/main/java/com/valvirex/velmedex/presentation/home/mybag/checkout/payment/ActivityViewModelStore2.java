/*
 * Returns the host activity's ViewModelStore for the captured fragment when invoked. This scopes
 * view models to the activity, so sibling fragments reach the same instances and they survive a
 * single fragment's destruction.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStore2 extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment $this_activityViewModelStore;

    @Override // Function0
    public final ViewModelStore invoke() {
        Fragment fragment = this.$this_activityViewModelStore;
        // requireActivity fails with IllegalStateException if the fragment is detached when this
        // runs.
        ComponentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }

    public ActivityViewModelStore2(Fragment fragment) {
        super(0);
        this.$this_activityViewModelStore = fragment;
    }
}
