/*
 * No-argument callback that asks PaymentFragment to remove redeemed rewards.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

internal class RemoveRedeemRewardsAction(private val target: PaymentFragment) : () -> Unit {
    override fun invoke() = target.onRemoveRedeemRewards()
}
