package com.valvirex.velmedex.domain.home.buy.checkout.model

/**
 * Reward points to redeem on the order, with the dollar amount they are worth.
 */
data class RedeemPoints(val amount: Double, val points: Int)
