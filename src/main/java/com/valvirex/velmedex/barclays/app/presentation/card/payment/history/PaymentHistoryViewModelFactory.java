/*
 * A ViewModelProvider factory that builds a PaymentHistoryViewModel from two dependencies it reads
 * off the owning payment history fragment.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.payment.history;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import paymenthistoryviewmodel.PaymentHistoryViewModel;

public final class PaymentHistoryViewModelFactory implements ViewModelProvider.Factory {
    final CreditCardPaymentHistoryFragment fragment;

    public PaymentHistoryViewModelFactory(CreditCardPaymentHistoryFragment creditCardPaymentHistoryFragment) {
        this.fragment = creditCardPaymentHistoryFragment;
    }

    @Override
    public <U extends ViewModel> U create(Class<U> cls) {
        // The requested class is checked only for null and is not otherwise consulted, so a
        // PaymentHistoryViewModel is returned, cast unchecked to U, whatever type is asked for.
        // Both dependencies are read from the fragment when create runs, not when the factory is
        // built.
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        return (U) new PaymentHistoryViewModel(CreditCardPaymentHistoryFragment.getFirstViewModelDependency(this.fragment), CreditCardPaymentHistoryFragment.getSecondViewModelDependency(this.fragment));
    }
}
