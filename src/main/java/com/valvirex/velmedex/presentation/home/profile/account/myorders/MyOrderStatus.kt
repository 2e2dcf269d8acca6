/*
 * Pairs an order status with an icon resource, and each status constant carries the display text
 * that comparisons use. Both types are marked @Keep, so code shrinking keeps their names and
 * members.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders

import androidx.annotation.Keep

@Keep
data class MyOrderStatus(
    val orderStatus: OrderStatus,
    val iconRes: Int
) {
    @Keep
    enum class OrderStatus(val status: String) {
        ON_ORDER("On Order"),
        ORDER_PLACED("Order Placed"),
        PREPARING_ORDER("Preparing Your Order"),

        IN_PROCESS("In Process"),
        PREPARING_FOR_SHIPMENT("Preparing for Shipment"),
        PARTIALLY_SHIPPED("Partially Shipped"),
        PENDING_SHIPMENT("Pending Shipment"),
        SHIPPED("Shipped"),
        READY_FOR_PICKUP("Ready for Pickup"),
        PICKED_UP("Picked Up"),
        RETURNED("Returned"),
        PARTIALLY_RETURNED("Partially Returned"),
        PARTIALLY_SHIPPED_RETURNED("Partiallyshipped Returned"),

        ACTION_NEEDED("Action Needed"),
        CANCELLED("Cancelled"),
        CANCELLATION_REQUESTED("Cancellation Requested"),
        AWAITING_CANCELLATION("Awaiting Cancellation"),
        PARTIALLY_CANCELLED("Partially Cancelled"),

        BACKORDERED("Backordered"),
        DELAYED("Delayed"),
        DELIVERED("Delivered"),
        UNAVAILABLE("Status Unavailable"),
        PURCHASED("Purchased");

        /**
         * Compares this constant's status text, ignoring case, with the texts of SHIPPED and
         * PARTIALLY_SHIPPED. No other constant's text matches either one, so only those two return
         * true; for example, PARTIALLY_SHIPPED_RETURNED returns false.
         */
        fun isOrderShippedOrPartiallyShipped() :Boolean {
            return this.status.equals(SHIPPED.status, true)
                    || this.status.equals(PARTIALLY_SHIPPED.status, true)
        }
    }
}
