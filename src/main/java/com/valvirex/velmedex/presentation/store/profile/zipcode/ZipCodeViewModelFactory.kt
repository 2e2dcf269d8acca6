/*
 * Supplies a new EnterZipCodeViewModel on every create call, whatever modelClass is requested,
 * cast to the caller's type.
 */
package com.valvirex.velmedex.presentation.store.profile.zipcode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ZipCodeViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return EnterZipCodeViewModel() as T
    }
}
