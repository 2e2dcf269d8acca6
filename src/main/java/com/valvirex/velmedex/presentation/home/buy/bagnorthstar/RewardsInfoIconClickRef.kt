/*
 * No-argument callback that triggers the fragment's onRewardsInfoIconClick when invoked.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

internal class RewardsInfoIconClickRef(private val receiver: MyBagNorthStarFragment) : () -> Unit {
    override fun invoke() {
        this.receiver.onRewardsInfoIconClick()
    }
}
