package com.valvirex.velmedex.presentation.home.profile.account.myorders

internal class OrderDetailsReference(
    private val fragment: PurchaseHistoryFragment
) : (String, String?) -> Unit {
    /**
     * p1 is required and p2 may be null, and both reach the fragment unchanged.
     */
    override fun invoke(p1: String, p2: String?) {
        fragment.requestOrderDetails(p1, p2)
    }
}
