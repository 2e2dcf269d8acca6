/*
 * Keeps the fragment strongly referenced for as long as this callback is held anywhere.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.membership

// Bound reference to MyRewardsMembershipFragment::onApplyClicked.
internal class OnApplyClickedReference(private val receiver: MyRewardsMembershipFragment) : () -> Unit {
    override operator fun invoke() {
        receiver.onApplyClicked()
    }
}
