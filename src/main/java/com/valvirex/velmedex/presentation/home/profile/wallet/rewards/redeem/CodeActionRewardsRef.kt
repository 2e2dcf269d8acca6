package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

import android.text.Spannable

/**
 * Passes the spannable, then the string, in that order to showCodeActionRewards.
 */
internal class CodeActionRewardsRef(
    private val receiver: MyRewardsEarnsAndRedeemFragment,
) : Function2<Spannable, String, Unit> {
    override operator fun invoke(p1: Spannable, p2: String) {
        receiver.showCodeActionRewards(p1, p2)
    }
}
