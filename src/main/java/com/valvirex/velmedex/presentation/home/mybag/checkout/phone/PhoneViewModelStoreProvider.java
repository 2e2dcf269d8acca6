/*
 * Returns the host activity's ViewModelStore for the given fragment. View models kept there are
 * shared by the fragments of that activity and survive this fragment's own lifecycle.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.phone;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhoneViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment $this_activityViewModelsThemed;

    @Override
    public final ViewModelStore invoke() {
        // Throws IllegalStateException when the fragment is not attached; the store is fetched
        // anew on every call and never cached here.
        ComponentActivity requireActivity = this.$this_activityViewModelsThemed.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }

    public PhoneViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.$this_activityViewModelsThemed = fragment;
    }
}
