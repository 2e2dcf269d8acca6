/*
 * Describes one past order, with its products, grouped statuses and optional store location.
 */
package com.valvirex.velmedex.domain.home.profile.account.myorders.model

data class MyOrderHistory(
    val id: String,
    val orderDate: String,
    val status: String,
    val cancellationWindowLimit: String?,
    val products: List<MyOrderHistoryProduct>,
    val groupedStatuses: List<MyOrderHistoryGroup>,
    val checkoutProvider: String?,
    val storeAddress: StoreLocation?,
) {
    fun isStoreOrder() : Boolean {
        // A missing store location, a null address1 or an empty address1 all give false.
        return !storeAddress?.address1.isNullOrEmpty()
    }
}
