/*
 * Adapts the fragment's navigation to point tracking into a no-argument callback.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

internal class TrackPointsRef(
    private val receiver: MyRewardsEarnsAndRedeemFragment,
) : Function0<Unit> {
    override operator fun invoke() {
        receiver.navigateToTrackPoints()
    }
}
