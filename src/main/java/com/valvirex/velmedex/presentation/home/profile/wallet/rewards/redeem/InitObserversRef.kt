package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

/**
 * Lets the fragment's observer setup run as a plain no-argument function.
 */
internal class InitObserversRef(
    private val receiver: MyRewardsEarnsAndRedeemFragment,
) : Function0<Unit> {
    override operator fun invoke() {
        receiver.initObservers()
    }
}
