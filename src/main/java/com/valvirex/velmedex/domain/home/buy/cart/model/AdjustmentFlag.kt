package com.valvirex.velmedex.domain.home.buy.cart.model

/** One flag of a cart adjustment as the cart sends it: its type, name, code and message. */
data class AdjustmentFlag(
    val type: String?,
    val name: String?,
    val code: String?,
    val message: String?
)
