/*
 * Passes each HomeSharedViewModel.PeldeToState to a FeaturedHeaderFragment's
 * displayPeldeToBasedOnState, so it can serve as a state callback.
 */
package com.valvirex.velmedex.presentation.home.browse.shop

import com.valvirex.velmedex.presentation.shared.HomeSharedViewModel

/**
 * One-argument reference.
 */
internal class PeldeToStateRef(private val receiver: Any) : (HomeSharedViewModel.PeldeToState) -> Unit {
    /**
     * The cast fails unless the receiver is a FeaturedHeaderFragment.
     */
    override fun invoke(state: HomeSharedViewModel.PeldeToState) {
        (this.receiver as FeaturedHeaderFragment).displayPeldeToBasedOnState(state)
    }
}
