package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

/**
 * Adapts the fragment's apply-click handler to a no-argument callback.
 */
internal class ApplyClickedRef(
    private val receiver: MyRewardsEarnsAndRedeemFragment,
) : Function0<Unit> {
    /**
     * Each call forwards directly to the fragment, with no state of its own.
     */
    override operator fun invoke() {
        receiver.onApplyClicked()
    }
}
