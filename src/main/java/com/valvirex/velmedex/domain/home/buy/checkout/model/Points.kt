package com.valvirex.velmedex.domain.home.buy.checkout.model

/**
 * Reward points redeemed on the order and the dollar amount they take off.
 */
data class Points(
    val points: Int?,
    val amount: Double
)
