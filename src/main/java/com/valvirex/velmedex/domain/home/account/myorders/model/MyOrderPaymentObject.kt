/*
 * Describes the card used to pay for an order: card type and last four are required, while billing
 * address, brand and expiration may be null.
 */
package com.valvirex.velmedex.domain.home.account.myorders.model

import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderAddress
import java.io.Serializable

data class MyOrderPaymentObject(
    val cardType: String,
    val lastFour: String,
    val billingAddress: MyOrderAddress?,
    val cardBrand: String?,
    val expiration: String?
) : Serializable
