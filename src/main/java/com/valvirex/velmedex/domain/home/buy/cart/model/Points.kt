package com.valvirex.velmedex.domain.home.buy.cart.model

/**
 * Reward points in the bag: the points redeemed and the dollar amount they take off, and the
 * points this bag would earn.
 */
data class Points(
    val points: Int?,
    val amount: Int?,
    val potential: Int
)
