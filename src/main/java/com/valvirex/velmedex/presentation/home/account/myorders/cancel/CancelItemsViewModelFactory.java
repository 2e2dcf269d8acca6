/*
 * Acts as the ViewModelProvider factory for the cancel-items screen. The requested class is only
 * null-checked, and each call returns a new CancelItemsViewModel built with no arguments.
 */
package com.valvirex.velmedex.presentation.home.account.myorders.cancel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class CancelItemsViewModelFactory implements ViewModelProvider.Factory {

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        return (T) new CancelItemsViewModel();
    }
}
