/*
 * Creates a CustomerServiceViewModel from the use case and settings that the given
 * CustomerServiceFragment holds, reading them through the fragment's static accessors each time
 * create runs.
 */
package com.valvirex.velmedex.presentation.home.account.customer;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import customerservice.CustomerServiceViewModel;

public final class CustomerServiceViewModelFactory implements ViewModelProvider.Factory {
    final CustomerServiceFragment fragment;

    public CustomerServiceViewModelFactory(CustomerServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <U extends ViewModel> U create(Class<U> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Both values are read at creation, so the fragment must have them before the provider
        // first asks. modelClass is ignored apart from its null check.
        return (U) new CustomerServiceViewModel(CustomerServiceFragment.getCustomerServiceUseCase(this.fragment), CustomerServiceFragment.getCustomerServiceSettings(this.fragment));
    }
}
