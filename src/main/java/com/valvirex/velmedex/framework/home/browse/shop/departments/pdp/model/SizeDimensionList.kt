package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

/**
 * One size (or inseam) value of a variant with its display order.
 */
data class SizeDimensionList(
    val dimension: String,
    val sortOrder: Int
)
