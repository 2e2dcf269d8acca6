package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

import android.text.Spannable

/**
 * Passes the spannable, then the string, in that order to showOfferCodeAction.
 */
internal class OfferCodeActionRef(
    private val receiver: MyRewardsEarnsAndRedeemFragment,
) : Function2<Spannable, String, Unit> {
    override operator fun invoke(p1: Spannable, p2: String) {
        receiver.showOfferCodeAction(p1, p2)
    }
}
