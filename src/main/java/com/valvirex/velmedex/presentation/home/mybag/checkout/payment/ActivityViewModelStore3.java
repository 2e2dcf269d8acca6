/*
 * Supplies the ViewModelStore owned by the captured fragment's activity, resolved only at invoke
 * time. View models stored through it live as long as that activity and are visible to all of its
 * fragments.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStore3 extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment $this_activityViewModelStore;

    @Override // Function0
    public final ViewModelStore invoke() {
        Fragment fragment = this.$this_activityViewModelStore;
        // Throws IllegalStateException if invoked while the fragment is not attached.
        ComponentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }

    public ActivityViewModelStore3(Fragment fragment) {
        super(0);
        this.$this_activityViewModelStore = fragment;
    }
}
