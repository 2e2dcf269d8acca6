package com.valvirex.velmedex.domain.home.deeplink

/**
 * Where a deep-linked department id sits in the department tree: a division, or a category with
 * its own name and the name of the division it belongs to (empty when the id is unknown).
 */
sealed class DepartmentHierarchySearchModel {
    data class CategoryHierarchy(val categoryName: String = "", val parentName: String = "") : DepartmentHierarchySearchModel()
    data class DivisionHierarchy(val divisionId: String) : DepartmentHierarchySearchModel()
}
