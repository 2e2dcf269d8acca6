/*
 * Lambda that returns the default ViewModelProvider.Factory of the captured fragment's host
 * activity, used to build a view model the store does not yet hold. requireActivity() throws
 * IllegalStateException when the fragment is detached, so invoke must run only during attachment.
 */
package com.valvirex.velmedex.presentation.home.account;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountFragment$j0
        extends Lambda<ViewModelProvider.Factory>
        implements Function0<ViewModelProvider.Factory>
{
    final Fragment $this_activityViewModels;

    public final ViewModelProvider.Factory invoke()
    {
        ComponentActivity activity = this.$this_activityViewModels.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        return activity.getDefaultViewModelProviderFactory();
    }

    public AccountFragment$j0(Fragment fragment)
    {
        super(0);
        this.$this_activityViewModels = fragment;
    }
}
