/*
 * Groups parent headings under a labelled tab with a mutable selectedItems count starting at zero.
 */
package com.valvirex.velmedex.framework.home.shop.departments.cdp.model

data class FilterSizeTabModel(
    val label: String?,
    val parentModels: List<FilterParentModel>,
    var selectedItems: Int = 0
)
