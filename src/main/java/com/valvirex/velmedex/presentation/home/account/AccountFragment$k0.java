/*
 * Lambda that yields the host activity's ViewModelStore for the captured fragment, so the view
 * models kept there are tied to the activity's lifetime. requireActivity() throws
 * IllegalStateException when the fragment is not attached, so invoke must run only while it is
 * attached; each null check names the checked expression in its failure message.
 */
package com.valvirex.velmedex.presentation.home.account;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountFragment$k0
        extends Lambda<ViewModelStore>
        implements Function0<ViewModelStore>
{
    final Fragment $this_activityViewModels;

    public final ViewModelStore invoke()
    {
        ComponentActivity activity = this.$this_activityViewModels.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        ViewModelStore viewModelStore = activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }

    public AccountFragment$k0(Fragment fragment)
    {
        super(0);
        this.$this_activityViewModels = fragment;
    }
}
