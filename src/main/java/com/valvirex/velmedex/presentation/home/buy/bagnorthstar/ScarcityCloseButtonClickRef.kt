/*
 * Zero-argument callback forwarding to onScarcityCloseButtonClicked on the fragment it holds.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

internal class ScarcityCloseButtonClickRef(private val receiver: MyBagNorthStarFragment) : () -> Unit {
    override fun invoke() {
        this.receiver.onScarcityCloseButtonClicked()
    }
}
