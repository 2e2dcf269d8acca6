package com.valvirex.velmedex.data.home.buy.cart.model

/**
 * A promo code to apply to the bag.
 */
data class AdjustmentBody(val code: String)
