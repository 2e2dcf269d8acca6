/*
 * Holds a smaller set of one store's texts than the details model, and implements Serializable for
 * Java serialization.
 */
package com.valvirex.velmedex.presentation.store.shared.model

import java.io.Serializable

data class StoreListUiModel (
    val id: Int,
    val storeName: String,
    val distanceString: String?,
    val address: String,
    val openCloseText: String,
    val stockIndicator: StockIndicator?,
    val pickupTypesString: String,
) : Serializable
