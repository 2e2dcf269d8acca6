/*
 * Holds one order as its detail body delivers it. Money amounts come as Doubles, while orderDate
 * and both window limits stay unparsed Strings. Payment, addresses, charges and items use domain
 * models directly, so no extra mapping types sit between. Non-null fields such as id, status,
 * paymentMethod and the totals are declared required; the others may be absent. Items sit under
 * the orderItems wrapper, while exchangedItems and groupedStatuses are separate flat lists.
 */
package com.valvirex.velmedex.data.home.profile.account.myorders.model

import com.valvirex.velmedex.domain.home.account.myorders.model.MyOrderPaymentMethod
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderAddress
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderCharge
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderDetailGroup
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderDetailItem
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderDetailsAppliedGiftCards
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderDetailsStoreAddress
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderPaymentTransactions

/**
 * The body of GET ux/mobile/v1/orders/{orderId} (and of the shipping-address change).
 */
data class MyOrderDetailsResponse(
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
    val shippingAddress: MyOrderAddress?,
    val shippingAddressChanged: Boolean?,
    val storeAddress: MyOrderDetailsStoreAddress?,
    val cancellationWindowLimit: String?,
    val changeShippingAddressWindowLimit: String?,
    val originalOrderId: String?,
    val orderItems: OrderItems?,
    val exchangedItems: List<MyOrderDetailItem>?,
    val groupedStatuses: List<MyOrderDetailGroup>?
) {
    /**
     * Wrapper around the order's items; itemCount is its own field, so it is read as sent and not
     * computed from items.size.
     */
    data class OrderItems(
        val itemCount: Int,
        val items: List<MyOrderDetailItem>
    )
}
