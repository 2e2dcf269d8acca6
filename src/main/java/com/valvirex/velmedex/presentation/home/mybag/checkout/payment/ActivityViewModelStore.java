/*
 * Lazily yields the ViewModelStore of the activity hosting the captured fragment. View models kept
 * there are shared by every fragment of that activity and outlive any one fragment. The activity
 * is looked up on each invoke, not at construction.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStore extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment $this_activityViewModelStore;

    @Override // Function0
    public final ViewModelStore invoke() {
        Fragment fragment = this.$this_activityViewModelStore;
        // Throws IllegalStateException when the fragment has no activity at call time.
        ComponentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }

    public ActivityViewModelStore(Fragment fragment) {
        super(0);
        this.$this_activityViewModelStore = fragment;
    }
}
