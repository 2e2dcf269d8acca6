package com.valvirex.velmedex.presentation.store.profile.preferences

/**
 * Targets the same method as LocationPermissionFunction. The receiver must be a
 * LocationPreferenceViewModel.
 */
internal class LocationPermissionFunctionCopy(
    private val receiver: Any,
) : Function0<Unit> {
    override fun invoke() = (receiver as LocationPreferenceViewModel).onLocationPermissionGranted()
}
