package com.valvirex.velmedex.domain.home.profile.account.myorders.model

import com.valvirex.velmedex.domain.home.account.myorders.model.MyOrderPaymentMethod

/**
 * One order as the order details screen shows it; a store order is one with a store address.
 */
data class MyOrderDetails(
    val id: String,
    val orderDate: String,
    val status: String,
    val orderPurchaseType: String,
    val checkoutProvider: String?,
    val subTotal: Double,
    val totalAdjustment: Double,
    val shippingAmount: Double,
    val tax: Double,
    val total: Double,
    val totalReturned: Double,
    val retailDeliveryFee: Double?,
    val homePickUpFee: MyOrderCharge?,
    val merchandiseCredit: MyOrderCharge?,
    val appliedGiftCards: List<MyOrderDetailsAppliedGiftCards>?,
    val paymentMethod: MyOrderPaymentMethod,
    val paymentTransactions: List<MyOrderPaymentTransactions>?,
    val shippingAddress: MyOrderAddress,
    val shippingAddressChanged: Boolean?,
    val storeAddress: MyOrderDetailsStoreAddress?,
    val cancellationWindowLimit: String?,
    val changeShippingAddressWindowLimit: String?,
    val originalOrderId: String?,
    val orderItems: List<MyOrderDetailItem>?,
    val exchangedItems: List<MyOrderDetailItem>?,
    val groupedStatuses: List<MyOrderDetailGroup>?
) {
    val isStoreOrder: Boolean
        get() = !storeAddress?.address1.isNullOrEmpty()
}

/**
 * The number of pieces ordered, counting each item's quantity.
 */
fun List<MyOrderDetailItem>.itemCount(): Int = sumOf { it.quantity }

/**
 * The number of pieces in a status group, counting each product's quantity.
 */
fun List<MyOrderDetailGroupedStatusProduct>.countItems(): Int = sumOf { it.quantity }
