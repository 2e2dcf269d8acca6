/*
 * Passes each RewardPointsState to PaymentFragment.notifyDonationState, so reward-points updates
 * can be delivered through a plain function type.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

import com.valvirex.velmedex.presentation.home.shared.rewards.model.RewardPointsState

internal class DonationStateNotifier(private val target: PaymentFragment) : (RewardPointsState) -> Unit {
    override fun invoke(state: RewardPointsState) = target.notifyDonationState(state)
}
