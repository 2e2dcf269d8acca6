/*
 * Supplies a StoreLocationViewModel built from the fragment's getLocationPreferenceUseCase
 * property to ViewModelProvider.
 */
package com.valvirex.velmedex.presentation.store.profile.preferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.store.presentation.StoreLocationViewModel

class LocationViewModelFactory(
    private val fragment: LocationPreferenceFragment,
) : ViewModelProvider.Factory {

    /**
     * modelClass is never checked, and erasure lets the cast pass here. Requesting any other
     * ViewModel type fails later at the caller. The use case is read when create runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        return StoreLocationViewModel(
            locationPreferenceUseCase = fragment.getLocationPreferenceUseCase
        ) as U
    }
}
