/*
 * Holds the location-preference screen's state as LiveData. Each public method sets one
 * LocationPreferenceState, which the observing screen reads to render, show an error, open the
 * privacy policy or close. On creation it asks the use case for the zip code on the IO dispatcher
 * and discards the result. Granting permission stores the preference before switching to
 * DismissState.
 */
package com.valvirex.velmedex.presentation.store.profile.preferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import location.LocationPreferenceUseCase
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocationPreferenceViewModel(
    private val locationPreferenceUseCase: LocationPreferenceUseCase
) : ViewModel() {

    /**
     * The object states are singletons, and only NavigateToPrivacyPolicy carries data: the URL to
     * open.
     */
    sealed class LocationPreferenceState : Serializable {
        object DefaultState : LocationPreferenceState()
        object ErrorState : LocationPreferenceState()
        data class NavigateToPrivacyPolicy(val url: String) : LocationPreferenceState()
        object DismissState : LocationPreferenceState()
    }

    private val _state: MutableLiveData<LocationPreferenceState> = MutableLiveData()
    val state: LiveData<LocationPreferenceState> get() = _state

    init {
        viewModelScope.launch(Dispatchers.IO) {
            locationPreferenceUseCase.getZipCode()
        }
    }

    fun showPrivacyPolicy() {
        // Assigning value directly must happen on the main thread, and the URL is fetched
        // synchronously before the state is set.
        _state.value = LocationPreferenceState.NavigateToPrivacyPolicy(locationPreferenceUseCase.getPrivacyPolicyUrl())
    }

    fun showDefault() {
        _state.value = LocationPreferenceState.DefaultState
    }

    /**
     * Has the same effect as showDefault: both return the screen to DefaultState.
     */
    fun reset() {
        _state.value = LocationPreferenceState.DefaultState
    }

    fun showError() {
        _state.value = LocationPreferenceState.ErrorState
    }

    fun dismiss() {
        _state.value = LocationPreferenceState.DismissState
    }

    /** The shopper let the app use the location: stores are now looked up around it, and the screen closes. */
    fun onLocationPermissionGranted() {
        // The preference is stored first, so it is already saved when DismissState reaches
        // observers.
        locationPreferenceUseCase.setLocationPreferred(true)
        dismiss()
    }
}
