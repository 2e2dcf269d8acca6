/*
 * Exposes the fragment's view-details action as a callback that takes one terms string.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

internal class ViewDetailsRef(
    private val receiver: MyRewardsEarnsAndRedeemFragment,
) : Function1<String, Unit> {
    override operator fun invoke(terms: String) {
        receiver.showViewDetails(terms)
    }
}
