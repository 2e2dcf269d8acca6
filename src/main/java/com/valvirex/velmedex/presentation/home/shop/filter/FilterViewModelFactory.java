/*
 * ViewModel factory that builds a FilterViewModel regardless of modelClass. The unchecked cast
 * moves any type mismatch to the caller's use of the result.
 */
package com.valvirex.velmedex.presentation.home.shop.filter;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import app.search.filter.FilterViewModel;

public final class FilterViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public <U extends ViewModel> U create(Class<U> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        return (U) new FilterViewModel();
    }
}
