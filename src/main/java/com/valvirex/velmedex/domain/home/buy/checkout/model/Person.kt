package com.valvirex.velmedex.domain.home.buy.checkout.model

/**
 * The person who picks up an order in store; phone is null when they chose not to give one.
 */
data class Person(
    val firstName: String,
    val lastName: String,
    val phone: String?,
    val email: String? = null
)
