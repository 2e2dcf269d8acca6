package com.valvirex.velmedex.presentation.home.profile.account.myorders.details

/**
 * Wraps setCancellationPendingDropdown on MyOrderDetailsFragment as a Boolean callback, forwarding
 * the pending flag unchanged.
 */
internal class CancellationPendingReference(
    private val receiver: MyOrderDetailsFragment
) : (Boolean) -> Unit {

    override fun invoke(isCancellationPending: Boolean) {
        receiver.setCancellationPendingDropdown(isCancellationPending)
    }
}
