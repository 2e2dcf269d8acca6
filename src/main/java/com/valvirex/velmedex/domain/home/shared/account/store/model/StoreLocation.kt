package com.valvirex.velmedex.domain.home.shared.account.store.model

/**
 * A store's pin on the map.
 */
data class StoreLocation(
    val id: Int,
    val storeName: String,
    val latitude: Double,
    val longitude: Double
)
