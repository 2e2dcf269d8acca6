/*
 * Describes one shipment of an order: its shipped date and the cart items it carried, an optional
 * tracking number, link and service, and a required order type and drop-ship details.
 */
package com.valvirex.velmedex.domain.home.account.myorders.model

import com.valvirex.velmedex.domain.home.buy.cart.model.CartItem

data class OrderTrackingDetails(
    val shippedItems: List<CartItem>?,
    val shippedDate: String,
    val trackingNumber: String?,
    val trackingUrl: String?,
    val service: String?,
    val orderType: OrderType,
    val dropShipDetails: DropShipDetails
)
