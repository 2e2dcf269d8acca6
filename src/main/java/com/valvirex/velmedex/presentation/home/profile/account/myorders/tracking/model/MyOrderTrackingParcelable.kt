/*
 * Parcelable bundle of an order's id, status and optional shipment list, for passing between
 * Android components.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.tracking.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MyOrderTrackingParcelable(
    val orderId: String,
    val status: String,
    val tracking: List<OrderTrackingDetailsParcelable>?
) : Parcelable
