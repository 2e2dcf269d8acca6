package com.valvirex.velmedex.presentation.home.profile.account.myorders

internal class OrderTrackingReference(
    private val fragment: PurchaseHistoryFragment
) : (String?) -> Unit {
    /**
     * trackingUrl is passed through unchanged, null included, so requestOrderTracking decides how null is
     * handled.
     */
    override fun invoke(trackingUrl: String?) {
        fragment.requestOrderTracking(trackingUrl)
    }
}
