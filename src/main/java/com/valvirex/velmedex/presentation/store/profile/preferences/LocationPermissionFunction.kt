package com.valvirex.velmedex.presentation.store.profile.preferences

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument reference to onLocationPermissionGranted. The receiver must be a
 * LocationPreferenceViewModel, or invoking throws ClassCastException.
 */
internal class LocationPermissionFunction(
    receiver: Any,
) : FunctionReferenceImpl(
    0,
    receiver,
    LocationPreferenceViewModel::class.java,
    "onLocationPermissionGranted",
    "onLocationPermissionGranted()V",
    0
), Function0<Unit> {
    override fun invoke() = (receiver as LocationPreferenceViewModel).onLocationPermissionGranted()
}
