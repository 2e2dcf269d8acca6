/*
 * Keeps three required, non-null strings, an id, a SKU id and a name, which data-class equality
 * compares field by field.
 */
package com.valvirex.velmedex.data.home.mybag.model

data class OutOfStockItemResponse(
    val id: String,
    val skuId: String,
    val name: String
)
