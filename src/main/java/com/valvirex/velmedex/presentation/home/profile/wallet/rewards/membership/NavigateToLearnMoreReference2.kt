/*
 * Each call forwards to the fragment given at construction, which stays reachable while this
 * wrapper lives.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.membership

// Bound reference to MyRewardsMembershipFragment::navigateToLearnMore.
internal class NavigateToLearnMoreReference2(private val receiver: MyRewardsMembershipFragment) : () -> Unit {
    override operator fun invoke() {
        receiver.navigateToLearnMore()
    }
}
