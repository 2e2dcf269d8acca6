/*
 * Makes the same call as LastLocationFunction: getLastLocation on a receiver that must be a
 * MyLocationFragment.
 */
package com.valvirex.velmedex.presentation.store.profile.preferences

internal class LastLocationFunctionCopy(private val receiver: Any) : Function0<Unit> {
    override fun invoke() {
        (receiver as MyLocationFragment).getLastLocation()
    }
}
