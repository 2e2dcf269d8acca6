/*
 * ViewModelProvider factory that builds an AutomaticPaymentsViewModel from the fragment's payment
 * repository and payment service, plus new mapper, date formatter and amount validator instances.
 * It returns that type whatever class is requested and casts it to U. It should only be used to
 * obtain that view model.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import formatter.PaymentDateFormatter;

import viewmodel.AutomaticPaymentsViewModel;

import validator.PaymentAmountValidator;

import mapper.AutomaticPaymentsMapper;

public final class AutomaticPaymentsViewModelFactory implements ViewModelProvider.Factory {
    final AutomaticPaymentsFragment fragment;

    public AutomaticPaymentsViewModelFactory(AutomaticPaymentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <U extends ViewModel> U create(Class<U> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        return (U) new AutomaticPaymentsViewModel(AutomaticPaymentsFragment.getPaymentRepository(this.fragment), AutomaticPaymentsFragment.getPaymentService(this.fragment), new AutomaticPaymentsMapper(), new PaymentDateFormatter(), new PaymentAmountValidator());
    }
}
