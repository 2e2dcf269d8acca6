/*
 * Adapts the fragment's donate handler into a callback that takes one PointsConversionItem.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem

internal class DonateActionRef(
    private val receiver: MyRewardsEarnsAndRedeemFragment,
) : Function1<PointsConversionItem, Unit> {
    /**
     * Forwards the item as given, so any checks on it happen inside donateAction.
     */
    override operator fun invoke(item: PointsConversionItem) {
        receiver.donateAction(item)
    }
}
