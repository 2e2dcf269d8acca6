/*
 * Supplies a StoreLocationViewModel built from the fragment's locationPreferenceUseCase to
 * ViewModelProvider.
 */
package com.valvirex.velmedex.presentation.store.profile.locator

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.store.presentation.StoreLocationViewModel

class StoreLocatorViewModelFactory(
    private val fragment: StoreLocatorFragment,
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored. Because of type erasure, the unchecked cast always succeeds here. A
     * caller that asks for another ViewModel type gets a ClassCastException where it uses the
     * result. The use case is read at create time, so it must already be set on the fragment.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        return StoreLocationViewModel(
            locationPreferenceUseCase = fragment.locationPreferenceUseCase
        ) as U
    }
}
