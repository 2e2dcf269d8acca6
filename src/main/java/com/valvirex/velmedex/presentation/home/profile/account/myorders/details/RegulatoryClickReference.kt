package com.valvirex.velmedex.presentation.home.profile.account.myorders.details

/**
 * Exposes onDetailsStateRegulatoryClick on MyOrderDetailsFragment as a no-argument callback.
 */
internal class RegulatoryClickReference(
    private val receiver: MyOrderDetailsFragment
) : () -> Unit {

    override fun invoke() {
        receiver.onDetailsStateRegulatoryClick()
    }
}
