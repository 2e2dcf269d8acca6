/*
 * Reports a granted location permission by calling onLocationPermissionGranted on a receiver that
 * must be a LocationPreferenceViewModel.
 */
package com.valvirex.velmedex.presentation.store.profile.preferences

internal class LocationPermissionFunction(
    private val receiver: Any,
) : Function0<Unit> {
    override fun invoke() = (receiver as LocationPreferenceViewModel).onLocationPermissionGranted()
}
