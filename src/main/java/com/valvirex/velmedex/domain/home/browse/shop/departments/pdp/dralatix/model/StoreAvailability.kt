package com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.dralatix.model

/**
 * Pick-up availability of some SKUs: per SKU whether any asked store has it, and its status in
 * each store.
 */
data class StoreAvailability(
    val skuIdAvailability: List<SkuIdAvailability>? = null
) {
    data class SkuIdAvailability(
        val skuId: String,
        val isAvailable: Boolean,
        val storeInventory: List<StoreInventory>? = null
    )

    data class StoreInventory(
        val storeId: String,
        val status: InventoryStatus
    )
}
