/*
 * Creates the email triage view model for a ViewModelProvider, handing it the result of m_2.b
 * applied to the view id of the fragment's emailInput.
 */
package com.valvirex.velmedex.barclays.app.presentation.session.emailtriage;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import uz.m_2;

public final class EmailTriageViewModelFactory implements ViewModelProvider.Factory {
    final EmailTriageFragment fragment;

    public EmailTriageViewModelFactory(EmailTriageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <U extends ViewModel> U create(Class<U> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The id is read through the fragment's binding at the moment create runs, so the binding
        // must already be available then.
        return (U) new EmailTriageViewModel(m_2.b(EmailTriageFragment.getBinding(this.fragment).emailInput.getId()));
    }
}
