/*
 * Describes one past order, with both a flat product list and the same order's products split into
 * status groups, plus checkout and store details.
 */
package com.valvirex.velmedex.domain.home.profile.account.myorders.model

data class PurchaseHistory(
    val id: String,
    val orderDate: String,
    val status: String,
    val cancellationWindowLimit: String?,
    val products: List<PurchaseHistoryProduct>,
    val groupedStatuses: List<PurchaseHistoryGroup>,
    val checkoutProvider: String?,
    val storeAddress: StoreLocation?,
    val orderPurchaseType: String,
) {
    /**
     * False when storeAddress is null, or when its address1 is null or empty.
     */
    fun isStoreOrder(): Boolean = !storeAddress?.address1.isNullOrEmpty()
}
