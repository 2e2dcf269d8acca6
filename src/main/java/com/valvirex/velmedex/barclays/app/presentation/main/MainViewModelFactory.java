/*
 * Builds MainViewModel for MainActivity, passing the activity's credit card details data source at
 * creation time.
 */
package com.valvirex.velmedex.barclays.app.presentation.main;

import viewmodel.MainViewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class MainViewModelFactory implements ViewModelProvider.Factory {
    final MainActivity activity;

    public MainViewModelFactory(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public <U extends ViewModel> U create(Class<U> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // The requested class is only null-checked, never compared; MainViewModel is returned for
        // any request.
        return (U) new MainViewModel(MainActivity.getCreditCardDetailsDataSource(this.activity));
    }
}
