/*
 * Lazily yields the default ViewModelProvider.Factory of the activity hosting the captured
 * fragment. The activity is resolved only when invoke runs, so the object can be built before the
 * fragment is attached.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactory extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment $this_activityViewModelsFactory;

    @Override // Function0
    public final ViewModelProvider.Factory invoke() {
        Fragment fragment = this.$this_activityViewModelsFactory;
        // requireActivity throws IllegalStateException if the fragment is not attached when invoke
        // is called.
        ComponentActivity requireActivity = fragment.requireActivity();
        // Throws with this expression text if the activity reference is null.
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        return requireActivity.getDefaultViewModelProviderFactory();
    }

    public ActivityViewModelFactory(Fragment fragment) {
        super(0);
        this.$this_activityViewModelsFactory = fragment;
    }
}
