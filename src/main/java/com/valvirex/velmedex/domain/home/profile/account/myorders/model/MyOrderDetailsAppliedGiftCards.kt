/*
 * A gift card applied to an order: its last four digits and amount.
 */
package com.valvirex.velmedex.domain.home.profile.account.myorders.model

import java.io.Serializable

data class MyOrderDetailsAppliedGiftCards(
    val lastFour: String,
    val amount: Double
) : Serializable
