/*
 * Passes a LocationPreferenceState to LocationPreferenceFragment.onNextAction as a one-argument
 * function.
 */
package com.valvirex.velmedex.presentation.store.profile.preferences

internal class LocationStateFunction(
    private val receiver: Any,
) : Function1<LocationPreferenceViewModel.LocationPreferenceState, Unit> {
    /**
     * The receiver is cast on every call, so a non-fragment receiver fails only when a state is
     * delivered.
     */
    fun select(state: LocationPreferenceViewModel.LocationPreferenceState) =
        (receiver as LocationPreferenceFragment).onNextAction(state)

    override fun invoke(state: LocationPreferenceViewModel.LocationPreferenceState) = select(state)
}
