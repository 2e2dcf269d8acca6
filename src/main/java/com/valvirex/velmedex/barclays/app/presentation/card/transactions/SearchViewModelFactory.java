/*
 * Creates the credit card summary view model for SearchTransactionsFragment, taking the summary
 * data source from the fragment at the moment the provider asks for an instance.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.transactions;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import summary.CreditCardSummaryStateViewModel;

public final class SearchViewModelFactory implements ViewModelProvider.Factory {
    final SearchTransactionsFragment fragment;

    public SearchViewModelFactory(SearchTransactionsFragment searchTransactionsFragment) {
        this.fragment = searchTransactionsFragment;
    }

    @Override
    public <U extends ViewModel> U create(Class<U> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // modelClass is only null-checked; any requested type gets this view model.
        return (U) new CreditCardSummaryStateViewModel(SearchTransactionsFragment.getCreditCardSummaryDataSource(this.fragment));
    }
}
