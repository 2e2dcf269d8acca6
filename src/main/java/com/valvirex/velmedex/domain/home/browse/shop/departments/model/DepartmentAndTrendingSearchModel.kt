/*
 * Pairs the department tree with the top search terms, both non-null lists.
 */
package com.valvirex.velmedex.domain.home.browse.shop.departments.model

data class DepartmentAndTrendingSearchModel(
    val departments: List<DepartmentModel>,
    val topSearchTerms: List<String>
)
