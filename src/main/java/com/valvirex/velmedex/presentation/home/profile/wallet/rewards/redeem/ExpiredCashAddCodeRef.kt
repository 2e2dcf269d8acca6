/*
 * Wraps the fragment's navigation to the expired-cash add-code screen as a no-argument callback.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

internal class ExpiredCashAddCodeRef(
    private val receiver: MyRewardsEarnsAndRedeemFragment,
) : Function0<Unit> {
    override operator fun invoke() {
        receiver.navigateToExpiredCashAddCode()
    }
}
