/*
 * Turns the fragment's promo-code tap handler into a callback that takes the tapped code.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

internal class PromoCodeTappedRef(
    private val receiver: MyRewardsEarnsAndRedeemFragment,
) : Function1<String, Unit> {
    override operator fun invoke(code: String) {
        receiver.onPromoCodeTapped(code)
    }
}
