/*
 * Runs the fragment's onRewardsInfoIconClick whenever this zero-argument function is invoked by
 * its holder.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

class RewardsInfoIconReference(private val receiver: AcceleratedReviewFragment) : Function0<Unit> {
    override operator fun invoke(): Unit = receiver.onRewardsInfoIconClick()
}
