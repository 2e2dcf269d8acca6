package com.valvirex.velmedex.data.home.browse.shop.deparments.model

/**
 * One department or category as the server sends it; children repeat the same shape.
 */
data class DepartmentResponse(
    val id: String? = null,
    val name: String = "",
    val images: List<ImageResponse> = emptyList(),
    val parentCategoryIds: List<String> = emptyList(),
    val tags: List<String>? = null,
    val subCategoryIds: List<String>? = null,
    val type: String? = null,
    val heroCategory: Boolean? = null,
    val products: Int? = null,
    val deepLink: String? = null,
    val newDeepLink: String? = null,
    val customUrl: String? = null,
    val children: List<DepartmentResponse>? = null
)
