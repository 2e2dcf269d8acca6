package com.valvirex.velmedex.presentation.home.profile.account.myorders

internal class OrderTrackingReference(
    private val fragment: PurchaseHistoryFragment
) : (String?) -> Unit {
    /**
     * p1 is passed through unchanged, null included, so requestOrderTracking decides how null is
     * handled.
     */
    override fun invoke(p1: String?) {
        fragment.requestOrderTracking(p1)
    }
}
