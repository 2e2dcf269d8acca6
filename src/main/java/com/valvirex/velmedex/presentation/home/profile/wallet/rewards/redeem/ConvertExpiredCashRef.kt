/*
 * Wraps the fragment's expired-cash conversion as a callback that takes one ExpiredCashItem.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem

internal class ConvertExpiredCashRef(
    private val receiver: MyRewardsEarnsAndRedeemFragment,
) : Function1<MyRewardsEarnAndRedeemItem.ExpiredCashItem, Unit> {
    /**
     * The item given by the caller goes straight to convertExpiredCashToPoints, with nothing
     * checked or changed on the way.
     */
    override operator fun invoke(item: MyRewardsEarnAndRedeemItem.ExpiredCashItem) {
        receiver.convertExpiredCashToPoints(item)
    }
}
