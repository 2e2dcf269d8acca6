package com.valvirex.velmedex.presentation.home.profile.account.myorders

internal class CancelOrderReference(
    private val fragment: PurchaseHistoryFragment
) : (String, String?) -> Unit {
    /**
     * This has the same shape as the details callback: orderId is non-null, orderNumber may be null, and both
     * are passed as is.
     */
    override fun invoke(orderId: String, orderNumber: String?) {
        fragment.requestCancelOrder(orderId, orderNumber)
    }
}
