/*
 * Forwards the url and the rewards card flag, in that order, to the fragment's card application
 * method.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

class GapIncCardReference(private val receiver: AcceleratedReviewFragment) : Function2<String, Boolean, Unit> {
    override operator fun invoke(url: String, isRewardsCard: Boolean): Unit = receiver.applyForGapIncCard(url, isRewardsCard)
}
