package com.valvirex.velmedex.presentation.home.wallet.rewards.redeem

import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem

/**
 * Retry callback that makes the donation again with the same conversion item.
 */
class RedeemPointsConversionAction(
    private val model: MyRewardsEarnsAndRedeemViewModel,
    private val item: PointsConversionItem
) : Function0<Unit> {
    fun redeemPointsConversion() {
        model.makeDonation(item)
    }

    override fun invoke() {
        redeemPointsConversion()
    }
}
