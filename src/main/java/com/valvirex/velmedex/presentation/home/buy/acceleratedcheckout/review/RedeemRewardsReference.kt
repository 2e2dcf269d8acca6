/*
 * Forwards a possibly null points conversion item and the redeem flag to the fragment's
 * onRedeemOrRemoveRewards; a null item passes through unchanged, with the flag after it.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem

class RedeemRewardsReference(private val receiver: AcceleratedReviewFragment) : Function2<PointsConversionItem?, Boolean, Unit> {
    override operator fun invoke(item: PointsConversionItem?, isRedeem: Boolean): Unit = receiver.onRedeemOrRemoveRewards(item, isRedeem)
}
