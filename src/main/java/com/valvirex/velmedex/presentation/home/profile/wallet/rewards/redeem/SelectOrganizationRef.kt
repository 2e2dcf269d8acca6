/*
 * Wraps the fragment's organization selection action as a no-argument callback.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

internal class SelectOrganizationRef(
    private val receiver: MyRewardsEarnsAndRedeemFragment,
) : Function0<Unit> {
    override operator fun invoke() {
        receiver.selectOrganizationAction()
    }
}
