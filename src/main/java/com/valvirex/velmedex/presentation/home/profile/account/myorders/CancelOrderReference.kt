package com.valvirex.velmedex.presentation.home.profile.account.myorders

internal class CancelOrderReference(
    private val fragment: PurchaseHistoryFragment
) : (String, String?) -> Unit {
    /**
     * This has the same shape as the details callback: p1 is non-null, p2 may be null, and both
     * are passed as is.
     */
    override fun invoke(p1: String, p2: String?) {
        fragment.requestCancelOrder(p1, p2)
    }
}
