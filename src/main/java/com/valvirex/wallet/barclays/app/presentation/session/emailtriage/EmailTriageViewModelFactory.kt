/*
 * Creates the email triage view model with a one-element list holding the email field's view id,
 * so the fragment's view must already exist; modelClass is ignored and the result is cast to T.
 */
package com.valvirex.wallet.barclays.app.presentation.session.emailtriage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EmailTriageViewModelFactory(private val fragment: EmailTriageFragment) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return EmailTriageViewModel(
            listOf(
                fragment.binding.textFieldEmail.id
            )
        ) as T
    }
}
