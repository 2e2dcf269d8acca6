/*
 * Pairs an order's payment type string with the card details behind it, and can be serialized
 * whole.
 */
package com.valvirex.velmedex.domain.home.account.myorders.model

import java.io.Serializable

data class MyOrderPaymentMethod(
    val type: String,
    val paymentObject: MyOrderPaymentObject
) : Serializable
