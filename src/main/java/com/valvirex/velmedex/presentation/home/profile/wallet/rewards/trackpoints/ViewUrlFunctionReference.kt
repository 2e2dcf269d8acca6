package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.trackpoints

import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to the fragment's URL action. */
internal class ViewUrlFunctionReference(receiver: Any?) : FunctionReferenceImpl(1, receiver, MyRewardsTrackPointsFragment::class.java, "viewUrlAction", "viewUrlAction(Ljava/lang/String;)V", 0), (String) -> Unit {

    /**
     * The receiver must be a MyRewardsTrackPointsFragment, or the cast throws; the URL passes
     * through unchanged.
     */
    override fun invoke(str: String) {
        MyRewardsTrackPointsFragment.invokeViewUrlAction(receiver as MyRewardsTrackPointsFragment, str)
    }
}
