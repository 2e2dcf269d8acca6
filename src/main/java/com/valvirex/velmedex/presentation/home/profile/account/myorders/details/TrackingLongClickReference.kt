package com.valvirex.velmedex.presentation.home.profile.account.myorders.details

/**
 * Forwards a tracking number to onTrackingLongClick on MyOrderDetailsFragment, acting as a String
 * callback.
 */
internal class TrackingLongClickReference(
    private val receiver: MyOrderDetailsFragment
) : (String) -> Unit {

    override fun invoke(trackingNumber: String) {
        receiver.onTrackingLongClick(trackingNumber)
    }
}
