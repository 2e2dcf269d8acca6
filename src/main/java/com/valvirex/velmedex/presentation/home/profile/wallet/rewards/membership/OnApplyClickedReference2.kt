/*
 * Every invocation runs onApplyClicked on the same fragment instance captured at construction.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.membership

// Bound reference to MyRewardsMembershipFragment::onApplyClicked.
internal class OnApplyClickedReference2(private val receiver: MyRewardsMembershipFragment) : () -> Unit {
    override operator fun invoke() {
        receiver.onApplyClicked()
    }
}
