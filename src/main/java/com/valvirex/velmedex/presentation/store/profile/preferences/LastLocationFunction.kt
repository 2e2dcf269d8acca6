/*
 * Calls getLastLocation on a receiver that must be a MyLocationFragment, as a no-argument
 * function.
 */
package com.valvirex.velmedex.presentation.store.profile.preferences

internal class LastLocationFunction(private val receiver: Any) : Function0<Unit> {
    override fun invoke() {
        (receiver as MyLocationFragment).getLastLocation()
    }
}
