/*
 * Produces the host activity's default ViewModelProvider.Factory for the captured fragment each
 * time invoke is called. Constructing it touches neither the fragment nor its activity.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactory3 extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment $this_activityViewModelsFactory;

    @Override // Function0
    public final ViewModelProvider.Factory invoke() {
        Fragment fragment = this.$this_activityViewModelsFactory;
        // requireActivity throws IllegalStateException unless the fragment is attached at call
        // time.
        ComponentActivity requireActivity = fragment.requireActivity();
        // Throws with the given expression text when the activity is null.
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        return requireActivity.getDefaultViewModelProviderFactory();
    }

    public ActivityViewModelFactory3(Fragment fragment) {
        super(0);
        this.$this_activityViewModelsFactory = fragment;
    }
}
