/*
 * Wraps the fragment's birthday-bonus handler as a (BirthdayBonusItem) -> Unit callback that can
 * be handed to other code.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem

/**
 * Holds a strong reference to the fragment for as long as this callback object is kept.
 */
internal class AddBirthdayRef(
    private val receiver: MyRewardsEarnsAndRedeemFragment,
) : Function1<MyRewardsEarnAndRedeemItem.BirthdayBonusItem, Unit> {
    override operator fun invoke(item: MyRewardsEarnAndRedeemItem.BirthdayBonusItem) {
        receiver.addBirthdayAction(item)
    }
}
