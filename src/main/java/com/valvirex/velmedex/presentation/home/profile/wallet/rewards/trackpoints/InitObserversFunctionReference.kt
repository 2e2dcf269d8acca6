package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.trackpoints

/** Bound reference to the fragment's observer setup. */
internal class InitObserversFunctionReference(private val receiver: Any?) : () -> Unit {

    /**
     * The receiver must be a MyRewardsTrackPointsFragment; a wrong one throws when invoked, not
     * when built.
     */
    override fun invoke() {
        MyRewardsTrackPointsFragment.invokeInitObservers(receiver as MyRewardsTrackPointsFragment)
    }
}
