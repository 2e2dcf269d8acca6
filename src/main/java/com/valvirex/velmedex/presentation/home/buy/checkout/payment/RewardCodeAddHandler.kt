/*
 * Passes a RewardCodeAddition from the adapter model to PaymentFragment.onAddRewardCode, so
 * adapter code can trigger it through a plain function type.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

import com.valvirex.velmedex.presentation.home.buy.checkout.payment.adapter.model.RewardCodeAddition

internal class RewardCodeAddHandler(private val target: PaymentFragment) : (RewardCodeAddition) -> Unit {
    override fun invoke(action: RewardCodeAddition) = target.onAddRewardCode(action)
}
