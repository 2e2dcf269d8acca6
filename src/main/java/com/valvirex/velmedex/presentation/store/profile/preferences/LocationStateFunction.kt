package com.valvirex.velmedex.presentation.store.profile.preferences

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Delivers each LocationPreferenceState to the fragment's onNextAction. The receiver must be a
 * LocationPreferenceFragment, and invoke just forwards to select.
 */
internal class LocationStateFunction(
    receiver: Any,
) : FunctionReferenceImpl(
    1,
    receiver,
    LocationPreferenceFragment::class.java,
    "onNextAction",
    "onNextAction(Lcom/valvirex/velmedex/presentation/store/profile/preferences/LocationPreferenceViewModel${'$'}LocationPreferenceState;)V",
    0
), Function1<LocationPreferenceViewModel.LocationPreferenceState, Unit> {
    fun select(state: LocationPreferenceViewModel.LocationPreferenceState) =
        (receiver as LocationPreferenceFragment).onNextAction(state)

    override fun invoke(state: LocationPreferenceViewModel.LocationPreferenceState) = select(state)
}
