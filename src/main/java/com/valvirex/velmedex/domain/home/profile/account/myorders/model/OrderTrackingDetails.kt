package com.valvirex.velmedex.domain.home.profile.account.myorders.model

/**
 * One shipment of an order: its items, ship date and carrier tracking.
 */
data class OrderTrackingDetails(
    val shippedItems: List<MyOrderDetailItem>?,
    val shippedDate: String,
    val trackingNumber: String,
    val trackingUrl: String?,
    val service: String,
)
