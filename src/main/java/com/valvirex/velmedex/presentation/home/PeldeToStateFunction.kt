/*
 * Adapts a HeaderFragment into a PeldeToState callback that forwards each state to
 * displayPeldeToBasedOnState.
 */
package com.valvirex.velmedex.presentation.home

import com.valvirex.velmedex.presentation.shared.HomeSharedViewModel

/**
 * Function reference to [HeaderFragment.displayPeldeToBasedOnState].
 */
internal class PeldeToStateFunction(
    private val receiver: Any
) : Function1<HomeSharedViewModel.PeldeToState, Unit> {

    /**
     * The cast throws when receiver is not a HeaderFragment.
     */
    override fun invoke(p0: HomeSharedViewModel.PeldeToState) {
        (this.receiver as HeaderFragment).displayPeldeToBasedOnState(p0)
    }
}
