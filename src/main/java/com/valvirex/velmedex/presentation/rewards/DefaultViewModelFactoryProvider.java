/*
 * Returns the default ViewModelProvider.Factory of the activity hosting a given fragment, packaged
 * as a zero-argument Kotlin function. The activity is looked up again on every call.
 */
package com.valvirex.velmedex.presentation.rewards;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    /**
     * Only the fragment is kept, so its activity is found at call time rather than when this
     * object is built.
     */
    final Fragment $this_defaultViewModelProviderFactoryProvider;

    public DefaultViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.$this_defaultViewModelProviderFactoryProvider = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // requireActivity throws IllegalStateException while the fragment is detached, so invoke
        // may run only while it is attached.
        ComponentActivity requireActivity = this.$this_defaultViewModelProviderFactoryProvider.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        return requireActivity.getDefaultViewModelProviderFactory();
    }
}
