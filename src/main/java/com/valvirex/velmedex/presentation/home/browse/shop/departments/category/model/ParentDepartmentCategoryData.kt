/*
 * Describes an expandable parent category whose child options appear under it in a tree list, with
 * separate accessibility descriptions and action texts for the expanded and collapsed states.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.model

import androidx.annotation.Keep
import tree.node.TreeElement

@Keep
data class ParentDepartmentCategoryData(
        val id: String,
        val name: String,
        val children: List<DepartmentCategoryOptionsItem>,
        var isExpanded: Boolean = false,
        val deepLink: String? = null,
        val newDeepLink: String? = null,
        val expandedContentDescription: String,
        val collapsedContentDescription: String,
        val expandedActionText: String,
        val collapsedActionText: String
) : TreeElement<DepartmentCategoryOptionsItem> {
    override fun getChildList() = children
    /**
     * Reads the mutable isExpanded, so the value reported reflects any change made after
     * construction.
     */
    override fun isInitiallyExpanded() = isExpanded
}
