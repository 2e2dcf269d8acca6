package com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model

import android.os.Parcelable
import com.valvirex.velmedex.domain.home.account.myorders.model.MyOrderPaymentMethod
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderCharge
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderDetailGroup
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderDetailsAppliedGiftCards
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderDetailsStoreAddress
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderPaymentTransactions
import com.valvirex.velmedex.presentation.home.profile.account.myorders.tracking.model.MyOrderDetailItemParcelable
import kotlinx.parcelize.Parcelize

/**
 * An order's details as they pass between the order screens. Mirrors MyOrderDetails; the address
 * and items have parcelable forms, the other parts travel as they are.
 */
@Parcelize
data class MyOrderDetailsParcelable(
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
    val shippingAddress: MyOrderAddressParcelable,
    val shippingAddressChanged: Boolean?,
    val storeAddress: MyOrderDetailsStoreAddress?,
    val cancellationWindowLimit: String?,
    val changeShippingAddressWindowLimit: String?,
    val originalOrderId: String?,
    val orderItems: List<MyOrderDetailItemParcelable>?,
    val exchangedItems: List<MyOrderDetailItemParcelable>?,
    val groupedStatuses: List<MyOrderDetailGroup>?
) : Parcelable
