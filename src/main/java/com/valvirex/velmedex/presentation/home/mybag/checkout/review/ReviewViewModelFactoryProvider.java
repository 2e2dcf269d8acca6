/*
 * Supplies, on each call, the default view-model factory of the activity that hosts the given
 * fragment. View models created through it are built by the activity's factory, not a
 * fragment-owned one.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.review;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReviewViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment $this_activityViewModelsThemed;

    @Override
    public final ViewModelProvider.Factory invoke() {
        // requireActivity throws IllegalStateException if the fragment is not attached, so invoke
        // is valid only while it is.
        ComponentActivity requireActivity = this.$this_activityViewModelsThemed.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        return requireActivity.getDefaultViewModelProviderFactory();
    }

    public ReviewViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.$this_activityViewModelsThemed = fragment;
    }
}
