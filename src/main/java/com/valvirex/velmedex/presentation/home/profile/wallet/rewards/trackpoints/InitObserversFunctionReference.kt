package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.trackpoints

import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to the fragment's observer setup. */
internal class InitObserversFunctionReference(receiver: Any?) : FunctionReferenceImpl(0, receiver, MyRewardsTrackPointsFragment::class.java, "initObservers", "initObservers()V", 0), () -> Unit {

    /**
     * The receiver must be a MyRewardsTrackPointsFragment; a wrong one throws when invoked, not
     * when built.
     */
    override fun invoke() {
        MyRewardsTrackPointsFragment.invokeInitObservers(receiver as MyRewardsTrackPointsFragment)
    }
}
