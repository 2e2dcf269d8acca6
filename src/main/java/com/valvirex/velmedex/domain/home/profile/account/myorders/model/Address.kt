/*
 * The address-book entry an order is shipped to, by id only.
 */
package com.valvirex.velmedex.domain.home.profile.account.myorders.model

data class Address(
    val addressId: String
)
