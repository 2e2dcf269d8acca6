package com.valvirex.velmedex.data.home.browse.shop.deparments.model

/**
 * Body of GET ux/mobile/v1/categories: the department tree and the trending search terms.
 */
data class CategoriesResponse(
    val categories: List<DepartmentResponse>? = null,
    val topSearchTerms: List<String>? = null
)
