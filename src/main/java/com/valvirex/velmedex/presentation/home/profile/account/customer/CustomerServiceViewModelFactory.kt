/*
 * Builds a CustomerServiceViewModel from dependencies held by the owning CustomerServiceFragment.
 * The delete-account flag is read from the fragment's analytics handler each time create runs.
 */
package com.valvirex.velmedex.presentation.home.profile.account.customer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import mx.CustomerServiceViewModel

class CustomerServiceViewModelFactory(
    private val fragment: CustomerServiceFragment
) : ViewModelProvider.Factory {

    /**
     * Only valid for CustomerServiceViewModel: modelClass is ignored and the result is cast to T
     * without a check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CustomerServiceViewModel(
            accountsHelplineRepository = fragment.accountsHelplineRepository,
            chatConfigProvider = fragment.chatConfigProvider,
            enableDeleteAccount = fragment.analyticsHandler.isDeleteAccountEnabled()
        ) as T
    }
}
