package com.valvirex.velmedex.domain.home.profile.account.myorders.model

import java.io.Serializable

/**
 * One payment of an order: its mode (card, gift card, PayPal, ...) and, for cards, which card.
 */
data class MyOrderPaymentTransactions(
    val mode: String,
    val cardType: String?,
    val lastFour: String?,
    val billingAddress: MyOrderAddress?
) : Serializable
