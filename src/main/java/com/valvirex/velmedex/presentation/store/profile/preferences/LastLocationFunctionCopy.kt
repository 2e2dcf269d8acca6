package com.valvirex.velmedex.presentation.store.profile.preferences

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same target as LastLocationFunction. The receiver must be a MyLocationFragment.
 */
internal class LastLocationFunctionCopy(receiver: Any) : FunctionReferenceImpl(
    0,
    receiver,
    MyLocationFragment::class.java,
    "getLastLocation",
    "getLastLocation()V",
    0
), Function0<Unit> {
    override fun invoke() {
        (receiver as MyLocationFragment).getLastLocation()
    }
}
