/*
 * Keeps a strong reference to the fragment, so the fragment stays reachable while this callback
 * lives.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.membership

// Bound reference to MyRewardsMembershipFragment::navigateToLearnMore.
internal class NavigateToLearnMoreReference(private val receiver: MyRewardsMembershipFragment) : () -> Unit {
    override operator fun invoke() {
        receiver.navigateToLearnMore()
    }
}
