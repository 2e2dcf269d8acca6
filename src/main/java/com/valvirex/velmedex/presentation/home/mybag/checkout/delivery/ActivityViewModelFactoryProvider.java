/*
 * Supplies the default ViewModel factory of the activity hosting a given fragment, as a
 * no-argument function, so a ViewModel lookup reaches the activity only when it is called.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.delivery;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    /**
     * Fragment whose host activity is looked up again on every invoke, not at construction.
     */
    final Fragment $this_activityViewModelsFactory;

    public ActivityViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.$this_activityViewModelsFactory = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // requireActivity throws IllegalStateException while the fragment is not attached, so
        // invoke must only run after attachment.
        ComponentActivity activity = this.$this_activityViewModelsFactory.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        return activity.getDefaultViewModelProviderFactory();
    }
}
