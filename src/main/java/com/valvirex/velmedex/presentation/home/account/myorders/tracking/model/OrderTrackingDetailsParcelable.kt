/*
 * Shipment tracking details for an order, made Parcelable by the Parcelize plugin so they can be
 * written to and read from a Parcel.
 */
package com.valvirex.velmedex.presentation.home.account.myorders.tracking.model

import android.os.Parcelable
import com.valvirex.velmedex.domain.home.account.myorders.model.OrderType
import com.valvirex.velmedex.presentation.home.buy.checkout.model.CartItemParcelable
import kotlinx.parcelize.Parcelize

/**
 * Only shippedDate, orderType and dropShipDetails are non-null; the item list and tracking fields
 * may be null.
 */
@Parcelize
data class OrderTrackingDetailsParcelable(
    val shippedItems: List<CartItemParcelable>?,
    val shippedDate: String,
    val trackingNumber: String?,
    val trackingUrl: String?,
    val service: String?,
    val orderType: OrderType,
    val dropShipDetails: DropShipDetailsParcelable
) : Parcelable
