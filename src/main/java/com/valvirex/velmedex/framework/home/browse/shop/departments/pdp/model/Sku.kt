/*
 * Bundles one SKU's identifiers, lifecycle dates, size, sale and inventory state, and price into
 * an immutable value whose equality, hashing and copy cover every field.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

/**
 * Only isStoreExclusive, the second size dimension and its sort order, estimatedDaysToShip and
 * assortmentIds may be null; dates and sort orders are kept as unparsed strings.
 */
data class Sku (
    val skuNumber: String,
    val skuDescription: String,
    val legacySkuNumber: String,
    val universalSkuNumber: String,
    val upcCode: String,
    val vendorUpcCode: String,
    val lifeCycleStatus: String,
    val effectiveStartDate: String,
    val effectiveEndDate: String,
    val isStoreExclusive: Boolean?,
    val madeToOrder: Boolean,
    val sizeCode: String,
    val returnTypeCode: String,
    val isOnSale: Boolean,
    val sizeDimension1: String,
    val sizeDimension1SortOrder: String,
    val sizeDimension2: String?,
    val sizeDimension2SortOrder: String?,
    val inventoryStatus: InventoryStatus,
    val price: SkuPrice,
    val estimatedDaysToShip: String?,
    val assortmentIds: Any?
)
