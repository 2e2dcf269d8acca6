package com.valvirex.velmedex.domain.home.buy.cart.model

/**
 * A message the cart service attaches to the bag, with its kind ("info", "warning", ...).
 */
data class CartMessageData(val type: String, val message: String)
