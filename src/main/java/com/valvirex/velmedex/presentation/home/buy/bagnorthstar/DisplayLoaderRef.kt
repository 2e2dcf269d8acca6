/*
 * Forwards loading-state changes to the fragment's onDisplayLoader as a (Boolean) -> Unit
 * callback.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

internal class DisplayLoaderRef(private val receiver: MyBagNorthStarFragment) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        this.receiver.onDisplayLoader(isLoading)
    }
}
