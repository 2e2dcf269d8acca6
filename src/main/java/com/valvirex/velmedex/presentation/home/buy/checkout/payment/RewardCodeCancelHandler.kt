/*
 * Passes a RewardCodeCancellation from the adapter model to PaymentFragment.onCancelRewardCode, so
 * adapter code can trigger cancellation through a plain function type.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

import com.valvirex.velmedex.presentation.home.buy.checkout.payment.adapter.model.RewardCodeCancellation

internal class RewardCodeCancelHandler(private val target: PaymentFragment) : (RewardCodeCancellation) -> Unit {
    override fun invoke(action: RewardCodeCancellation) = target.onCancelRewardCode(action)
}
