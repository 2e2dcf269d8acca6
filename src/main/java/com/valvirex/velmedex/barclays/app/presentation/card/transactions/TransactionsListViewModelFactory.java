/*
 * Produces the credit card summary view model for TransactionsListFragment, fetching the data
 * source through the fragment's static accessor whenever a new instance is needed.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.transactions;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import summary.CreditCardSummaryStateViewModel;

public final class TransactionsListViewModelFactory implements ViewModelProvider.Factory {
    final TransactionsListFragment fragment;

    public TransactionsListViewModelFactory(TransactionsListFragment transactionsListFragment) {
        this.fragment = transactionsListFragment;
    }

    @Override
    public <U extends ViewModel> U create(Class<U> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // The class argument does not select the type; a CreditCardSummaryStateViewModel is always
        // built and cast to U.
        return (U) new CreditCardSummaryStateViewModel(TransactionsListFragment.getCreditCardSummaryDataSource(this.fragment));
    }
}
