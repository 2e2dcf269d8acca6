/*
 * One product entry inside a status group: quantity, brand and an optional image.
 */
package com.valvirex.velmedex.domain.home.profile.account.myorders.model

data class PurchaseHistoryGroupProduct(
    val quantity: Int,
    val brand: String,
    val imageUrl: String?
)
