/*
 * Holds one store's prepared display strings, optional distance and stock indicator, address,
 * phone number and map coordinates as immutable values.
 */
package com.valvirex.velmedex.presentation.store.shared.model

data class StoreDetailsUiModel (
    val id: Int,
    val storeName: String,
    val distanceString: String?,
    val stockIndicator: StockIndicator?,
    val pickupTypesString: String,
    val storeOpenText: String,
    val daysString: String,
    val hoursString: String,
    val address: String,
    val phoneNumber: String,
    val latitude: Double,
    val longitude: Double
) {}
