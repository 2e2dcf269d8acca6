/*
 * Builds a WalletCashViewModel for a ViewModelProvider, passing it the arguments read from the
 * given fragment through a static accessor.
 */
package com.valvirex.velmedex.presentation.home.wallet.cash;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import walletcash.WalletCashViewModel;

/**
 * Creates the cash view model from the fragment's arguments.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    final WalletGapCashSuperCashFragment fragment;

    public ViewModelFactory(WalletGapCashSuperCashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <U extends ViewModel> U create(Class<U> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The requested class is only null-checked; the result is always a WalletCashViewModel,
        // cast to U without a runtime check.
        return (U) new WalletCashViewModel(WalletGapCashSuperCashFragment.accessArgs(this.fragment));
    }
}
