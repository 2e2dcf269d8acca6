/*
 * Lazily yields the default view-model factory of the activity that hosts a fragment, so view
 * models requested with it are created for the activity rather than for the fragment alone.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Supplies the host activity's default view-model factory.
public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment $this_viewModels;

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        Fragment fragment = this.$this_viewModels;
        // requireActivity throws IllegalStateException while the fragment is detached, so invoke
        // must run only after attachment, not when this object is constructed.
        ComponentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // A new factory is not built; the activity's own default factory is returned on every
        // call.
        return requireActivity.getDefaultViewModelProviderFactory();
    }
}
