/*
 * A ViewModelProvider factory that builds CreditCardSummaryViewModel from one dependency read off
 * the summary fragment.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.summary;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import summaryviewmodel.CreditCardSummaryViewModel;

public final class CreditCardSummaryViewModelFactory implements ViewModelProvider.Factory {
    final CreditCardSummaryFragment fragment;

    public CreditCardSummaryViewModelFactory(CreditCardSummaryFragment creditCardSummaryFragment) {
        this.fragment = creditCardSummaryFragment;
    }

    @Override
    public <U extends ViewModel> U create(Class<U> cls) {
        // Beyond the null check the requested class is ignored; the result is a
        // CreditCardSummaryViewModel cast unchecked to U, and its dependency is read from the
        // fragment when create runs.
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        return (U) new CreditCardSummaryViewModel(CreditCardSummaryFragment.getSummaryViewModelDependency(this.fragment));
    }
}
