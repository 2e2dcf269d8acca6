/*
 * Holds an order's status string plus its shipment tracking entries, which may be null.
 */
package com.valvirex.velmedex.domain.home.account.myorders.model

data class MyOrderTracking(
    val status: String,
    val tracking: List<OrderTrackingDetails>?
)
