/*
 * Puts a labelled group of entries under one heading whose expanded state can change.
 */
package com.valvirex.velmedex.framework.home.shop.departments.cdp.model

data class FilterParentModel(
    val label: String?,
    val childModels : List<FilterEntryModel>,
    var isExpanded : Boolean = false
)
