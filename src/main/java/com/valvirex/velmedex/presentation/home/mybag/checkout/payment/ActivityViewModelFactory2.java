/*
 * Returns, on demand, the default ViewModelProvider.Factory of the activity that hosts the
 * captured fragment. The activity is looked up at invoke time, not at construction.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactory2 extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment $this_activityViewModelsFactory;

    @Override // Function0
    public final ViewModelProvider.Factory invoke() {
        Fragment fragment = this.$this_activityViewModelsFactory;
        // Fails with IllegalStateException when invoke runs while the fragment has no host
        // activity.
        ComponentActivity requireActivity = fragment.requireActivity();
        // Throws, naming this expression, if the activity came back null.
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        return requireActivity.getDefaultViewModelProviderFactory();
    }

    public ActivityViewModelFactory2(Fragment fragment) {
        super(0);
        this.$this_activityViewModelsFactory = fragment;
    }
}
