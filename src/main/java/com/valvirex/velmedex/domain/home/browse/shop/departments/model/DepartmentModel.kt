package com.valvirex.velmedex.domain.home.browse.shop.departments.model

/**
 * A department ("division") or one of its categories. parentCategoryIds is empty for a
 * department; children holds its categories.
 */
data class DepartmentModel(
    val id: String,
    val name: String,
    val images: List<Image>,
    val parentCategoryIds: List<String>,
    val tags: List<String>?,
    val subCategoryIds: List<String>?,
    val type: String?,
    val heroCategory: Boolean?,
    val products: Int?,
    val deepLink: String?,
    val newDeepLink: String?,
    val customUrl: String?,
    var children: MutableList<DepartmentModel>?
)
