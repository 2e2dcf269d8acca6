package com.valvirex.velmedex.presentation.store.profile.preferences

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Targets the same method and signature as LocationPermissionFunction. The receiver must be a
 * LocationPreferenceViewModel.
 */
internal class LocationPermissionFunctionCopy(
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
