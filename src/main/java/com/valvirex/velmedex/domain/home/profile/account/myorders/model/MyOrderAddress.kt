package com.valvirex.velmedex.domain.home.profile.account.myorders.model

import java.io.Serializable

/**
 * A shipping or billing address of an order.
 */
data class MyOrderAddress(
    val id: String?,
    val firstName: String,
    val lastName: String,
    val address1: String,
    val address2: String?,
    val city: String,
    val state: String?,
    val zip: String,
    val phone: String?
) : Serializable
