/*
 * Pairs a required SKU id with two optional messages for that item.
 */
package com.valvirex.velmedex.data.home.mybag.model

data class ItemMessageResponse(
    val skuId: String,
    val backOrderStatusMessage: String?,
    val returnMessage: String?
)
