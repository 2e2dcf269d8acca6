package com.valvirex.velmedex.domain.home.search.model

/**
 * Pairs a SKU with its barcode; neither field may be null.
 */
data class ProductAvailabilityModel(
    val sku: String,
    val barCode: String
)
