package com.valvirex.velmedex.domain.home.shared.account.store.model

import java.io.Serializable

/**
 * How an order can be picked up at a store; SimpleStoreInfo is the store a bag item is picked up from.
 */
sealed class PickupType : Serializable {
    object InStore : PickupType()

    object Curbside : PickupType()

    data class SimpleStoreInfo(
        val id: Int,
        val storeName: String?,
        val pickupMode: List<PickupType>,
        val address: Address?,
        val latitude: Double,
        val longitude: Double,
        val hours: List<String>,
        val phone: String
    ) : PickupType()
}
