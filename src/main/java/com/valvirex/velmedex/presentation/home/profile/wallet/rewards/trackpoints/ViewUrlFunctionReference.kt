package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.trackpoints

/** Bound reference to the fragment's URL action. */
internal class ViewUrlFunctionReference(private val receiver: Any?) : (String) -> Unit {

    /**
     * The receiver must be a MyRewardsTrackPointsFragment, or the cast throws; the URL passes
     * through unchanged.
     */
    override fun invoke(url: String) {
        MyRewardsTrackPointsFragment.invokeViewUrlAction(receiver as MyRewardsTrackPointsFragment, url)
    }
}
