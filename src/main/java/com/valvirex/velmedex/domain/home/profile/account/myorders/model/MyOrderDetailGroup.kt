package com.valvirex.velmedex.domain.home.profile.account.myorders.model

import java.io.Serializable

/**
 * The items of an order that share a status, with their shipment's tracking.
 */
data class MyOrderDetailGroup(
    val statusDescription: String,
    val trackingNumber: String?,
    val carrier: String?,
    val trackingUrl: String?,
    val products: List<MyOrderDetailGroupedStatusProduct>
) : Serializable
