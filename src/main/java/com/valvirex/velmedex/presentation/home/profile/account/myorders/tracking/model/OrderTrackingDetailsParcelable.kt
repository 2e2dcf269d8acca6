/*
 * Parcelable record of one shipment: its items, shipped date, tracking number, optional tracking
 * link and service.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.tracking.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderTrackingDetailsParcelable(
    val shippedItems: List<MyOrderDetailItemParcelable>?,
    val shippedDate: String,
    val trackingNumber: String,
    val trackingUrl: String?,
    val service: String
) : Parcelable
