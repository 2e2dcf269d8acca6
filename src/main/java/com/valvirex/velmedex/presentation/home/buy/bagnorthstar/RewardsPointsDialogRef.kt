/*
 * Invoking this asks the fragment to show its rewards points dialog.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

internal class RewardsPointsDialogRef(private val receiver: MyBagNorthStarFragment) : () -> Unit {
    override fun invoke() {
        this.receiver.showRewardsPointsDialog()
    }
}
