/*
 * A ViewModelProvider factory that builds the credit card summary state view model from one
 * dependency held by the summary fragment.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.summary;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import summarystateviewmodel.CreditCardSummaryStateViewModel;

public final class CreditCardSummaryStateViewModelFactory implements ViewModelProvider.Factory {
    final CreditCardSummaryFragment fragment;

    public CreditCardSummaryStateViewModelFactory(CreditCardSummaryFragment creditCardSummaryFragment) {
        this.fragment = creditCardSummaryFragment;
    }

    @Override
    public <U extends ViewModel> U create(Class<U> cls) {
        // The requested class is checked only for null and not otherwise used, so a
        // CreditCardSummaryStateViewModel is returned for any type asked for. The dependency is
        // read from the fragment when create runs.
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        return (U) new CreditCardSummaryStateViewModel(CreditCardSummaryFragment.getSummaryStateViewModelDependency(this.fragment));
    }
}
