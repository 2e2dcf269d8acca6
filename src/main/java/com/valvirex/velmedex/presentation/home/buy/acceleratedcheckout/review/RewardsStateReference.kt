/*
 * Passes each reward points state it receives straight to the fragment's notifyRewardsState,
 * keeping no state of its own.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import com.valvirex.velmedex.presentation.home.shared.rewards.model.RewardPointsState

class RewardsStateReference(private val receiver: AcceleratedReviewFragment) : Function1<RewardPointsState, Unit> {
    override operator fun invoke(p1: RewardPointsState): Unit = receiver.notifyRewardsState(p1)
}
