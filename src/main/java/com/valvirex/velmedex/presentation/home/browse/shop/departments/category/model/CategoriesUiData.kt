package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.model

/**
 * The category screen of one department: its name, its hero image (null when it has none) and
 * its category groups.
 */
data class CategoriesUiData(
    val departmentName: String,
    val heroImageUrl: String?,
    val parentCategories: List<ParentDepartmentCategoryData>
)
