/*
 * Exposes the fragment's card-application action as a callback that takes a ComingFromType value.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

import com.valvirex.velmedex.presentation.home.shared.CardApplyDataHelperImpl

internal class ApplyForCardRef(
    private val receiver: MyRewardsEarnsAndRedeemFragment,
) : Function1<CardApplyDataHelperImpl.ComingFromType, Unit> {
    /**
     * The ComingFromType passed in reaches applyForCard unchanged, so the caller decides the
     * origin.
     */
    override operator fun invoke(comingFromType: CardApplyDataHelperImpl.ComingFromType) {
        receiver.applyForCard(comingFromType)
    }
}
