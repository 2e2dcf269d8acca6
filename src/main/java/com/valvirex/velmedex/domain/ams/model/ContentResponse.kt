package com.valvirex.velmedex.domain.ams.model

/** One AMS content element as sent; ContentModel gives the non-null view. */
data class ContentResponse(
    val text: String? = null,
    val elementType: String? = null,
    val image: String? = null,
    val accessibilityAltText: String? = null,
    val trackingId: String? = null,
    val linkType: String? = null,
    val url: String? = null,
    val imageUrl: String? = null,
    val division: String? = null,
    val deeplink: String? = null,
    val categoryId: String? = null,
    val productId: String? = null,
    val images: List<AmsImagesUsageResponse>? = null,
    val updated_at: String? = null,
    val imageNames: Map<String, String>? = null,
    val order: Int? = null,
    val subCategoryId: String? = null,
    val title: String? = null,
    val row: String? = null,
    val position: String? = null,
    val tags: List<String>? = null
)

/** An image of a content element and the place it is used in. */
data class AmsImagesUsageResponse(
    val usage: String? = null,
    val url: String? = null
)
