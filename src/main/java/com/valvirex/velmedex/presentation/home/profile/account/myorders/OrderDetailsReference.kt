package com.valvirex.velmedex.presentation.home.profile.account.myorders

internal class OrderDetailsReference(
    private val fragment: PurchaseHistoryFragment
) : (String, String?) -> Unit {
    /**
     * orderId is required and orderNumber may be null, and both reach the fragment unchanged.
     */
    override fun invoke(orderId: String, orderNumber: String?) {
        fragment.requestOrderDetails(orderId, orderNumber)
    }
}
