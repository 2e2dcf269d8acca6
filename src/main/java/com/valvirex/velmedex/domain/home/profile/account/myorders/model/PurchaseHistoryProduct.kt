/*
 * One line of an order's flat product list: amount, name and brand.
 */
package com.valvirex.velmedex.domain.home.profile.account.myorders.model

data class PurchaseHistoryProduct(
    val amount: Int,
    val name: String,
    val brand: String
)
