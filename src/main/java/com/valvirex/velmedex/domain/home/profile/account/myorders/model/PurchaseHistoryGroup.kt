/*
 * A set of an order's products under one status, with its shipment method and optional pickup
 * store and tracking details.
 */
package com.valvirex.velmedex.domain.home.profile.account.myorders.model

data class PurchaseHistoryGroup(
    val status: String,
    val statusDescription: String,
    val pickupStoreName: String?,
    val shipmentMethod: String,
    val trackingNumber: String?,
    val trackingUrl: String?,
    val carrier: String?,
    val products: List<PurchaseHistoryGroupProduct>
)
