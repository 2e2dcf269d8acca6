/*
 * Exposes the fragment's offer terms dialog as a one-string callback that receives the terms text.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

internal class OfferTermsDialogRef(
    private val receiver: MyRewardsEarnsAndRedeemFragment,
) : Function1<String, Unit> {
    override operator fun invoke(terms: String) {
        receiver.showOfferTermsDialog(terms)
    }
}
