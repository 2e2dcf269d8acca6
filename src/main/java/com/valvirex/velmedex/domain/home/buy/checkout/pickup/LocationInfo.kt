/*
 * Immutable value describing one store by name, full address, schedule and phone, all plain
 * strings.
 */
package com.valvirex.velmedex.domain.home.buy.checkout.pickup

data class LocationInfo(
    val storeName: String,
    val fullAddress: String,
    val schedule: String,
    val phone: String
)
