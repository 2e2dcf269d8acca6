/*
 * Two-argument callback that passes a points conversion item and the redeem flag, in that order,
 * to the fragment's onRedeemOrRemoveRewards.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem

internal class RedeemOrRemoveRewardsRef(private val receiver: MyBagNorthStarFragment) : (PointsConversionItem, Boolean) -> Unit {
    override fun invoke(item: PointsConversionItem, redeem: Boolean) {
        this.receiver.onRedeemOrRemoveRewards(item, redeem)
    }
}
