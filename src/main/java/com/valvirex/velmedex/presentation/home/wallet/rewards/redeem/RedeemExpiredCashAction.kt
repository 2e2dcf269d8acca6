package com.valvirex.velmedex.presentation.home.wallet.rewards.redeem

import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem

/**
 * Retry callback that reruns the conversion for the same expired cash item.
 */
class RedeemExpiredCashAction(
    private val model: MyRewardsEarnsAndRedeemViewModel,
    private val item: MyRewardsEarnAndRedeemItem.ExpiredCashItem
) : Function0<Unit> {
    fun redeemExpiredCash() {
        model.convertExpiredToPoints(item)
    }

    override fun invoke() {
        redeemExpiredCash()
    }
}
