/*
 * Holds a SKU's id, optional item name and stock status.
 */
package com.valvirex.velmedex.presentation.store.shared.model

data class ItemInventory(
    val skuId: String,
    val itemName: String?,
    val itemStatus: ItemStatus
)
