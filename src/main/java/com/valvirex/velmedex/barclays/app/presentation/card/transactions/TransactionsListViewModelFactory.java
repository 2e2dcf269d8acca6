package com.valvirex.velmedex.barclays.app.presentation.card.transactions;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import e00.s_2;

import summary.CreditCardSummaryStateViewModel;

public final class TransactionsListViewModelFactory implements ViewModelProvider.Factory {
    final TransactionsListFragment fragment;

    public TransactionsListViewModelFactory(TransactionsListFragment transactionsListFragment) {
        this.fragment = transactionsListFragment;
    }

    @Override
    public <U extends ViewModel> U create(Class<U> cls) {
        s_2.g(cls, "modelClass");
        return (U) new CreditCardSummaryStateViewModel(TransactionsListFragment.getCreditCardSummaryDataSource(this.fragment));
    }
}
