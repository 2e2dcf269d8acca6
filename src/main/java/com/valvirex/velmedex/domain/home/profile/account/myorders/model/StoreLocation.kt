package com.valvirex.velmedex.domain.home.profile.account.myorders.model

/**
 * The store a store order was placed in.
 */
data class StoreLocation(
    val name: String?,
    val address1: String?
)
