/*
 * Produces, when invoked, the ViewModelStore of the activity hosting the given fragment, so view
 * models retrieved through it outlive the fragment and are shared by all fragments of that
 * activity.
 */
package com.valvirex.velmedex.presentation.home.shop.departments;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment fragment;

    public ActivityViewModelStoreProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        // requireActivity throws IllegalStateException if the fragment is not attached, so invoke
        // only while it is.
        ComponentActivity requireActivity = this.fragment.requireActivity();
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        return viewModelStore;
    }
}
