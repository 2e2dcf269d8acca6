package com.valvirex.velmedex.domain.home.buy.checkout.model

/**
 * One flag of an adjustment: its type, name, code and the message shown for it.
 */
data class Flag(
    val type: String?,
    val name: String?,
    val code: String?,
    val message: String?
)
