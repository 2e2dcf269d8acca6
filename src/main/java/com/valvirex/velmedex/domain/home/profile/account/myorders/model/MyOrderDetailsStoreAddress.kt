/*
 * The store of a store order; MyOrderDetails.isStoreOrder is true only when address1 is non-empty.
 */
package com.valvirex.velmedex.domain.home.profile.account.myorders.model

import java.io.Serializable

data class MyOrderDetailsStoreAddress(
    val name: String?,
    val address1: String?,
    val city: String?,
    val state: String?,
    val zip: String?
) : Serializable
