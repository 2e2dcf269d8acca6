/*
 * Bundles a bag's active and saved entries, shipping status and optional estimated total into one
 * value.
 */
package com.valvirex.velmedex.domain.home.mybag.model

import com.valvirex.velmedex.domain.home.buy.model.MyBagModel

/**
 * The out-of-stock lists take only MyBagItem entries and default to null when omitted.
 */
data class MyBagContentsModel(
    val myBagItems: List<MyBagModel>,
    val savedItems: List<MyBagModel>,
    val outOfStockItems: List<MyBagModel.MyBagItem>? = null,
    val outOfStockSavedItems: List<MyBagModel.MyBagItem>? = null,
    val isFreeShipping: Boolean,
    val freeShippingThreshold: Double?,
    val bagType: String,
    val bagEstimatedTotal: Double? = null
)
