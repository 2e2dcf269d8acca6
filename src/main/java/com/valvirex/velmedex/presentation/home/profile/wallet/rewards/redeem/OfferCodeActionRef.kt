/*
 * Wraps the fragment's offer code action as a callback that takes the styled title and the code
 * string.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

import android.text.Spannable

internal class OfferCodeActionRef(
    private val receiver: MyRewardsEarnsAndRedeemFragment,
) : Function2<Spannable, String, Unit> {
    /**
     * The arguments keep their order: the Spannable title first, then the plain code.
     */
    override operator fun invoke(promoCodeWithTitle: Spannable, code: String) {
        receiver.showOfferCodeAction(promoCodeWithTitle, code)
    }
}
