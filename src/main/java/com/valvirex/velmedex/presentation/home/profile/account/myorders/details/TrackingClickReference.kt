package com.valvirex.velmedex.presentation.home.profile.account.myorders.details

/**
 * Forwards a tracking URL to onTrackingClick on MyOrderDetailsFragment, acting as a String
 * callback.
 */
internal class TrackingClickReference(
    private val receiver: MyOrderDetailsFragment
) : (String) -> Unit {

    override fun invoke(trackingUrl: String) {
        receiver.onTrackingClick(trackingUrl)
    }
}
