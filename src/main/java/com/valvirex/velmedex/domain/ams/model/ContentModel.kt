/*
 * Converts one ContentResponse entry into a model with no nullable fields. Strings default to
 * empty, element and link types are resolved through their enum lookups, and order defaults to -1.
 * Nested image data is mapped into AmsImagesUsageModel and AmsImageModel. The private primary
 * constructor allows only the no-argument default or the DTO mapping.
 */
package com.valvirex.velmedex.domain.ams.model

import app.core.util.parseDate
import java.util.Date

class ContentModel private constructor(
    val text: String,
    val elementType: ElementTypeEnum,
    val image: String,
    val accessibilityAltText: String,
    val trackingId: String,
    val linkType: LinkTypeEnum,
    val url: String,
    val imageUrl: String,
    val division: String,
    val deeplink: String,
    val categoryId: String,
    val productId: String,
    val images: List<AmsImagesUsageModel>,
    val updatedAt: Date,
    val createdAt: Date,
    val imageNames: AmsImageModel,
    val order: Int,
    val subCategoryId: String,
    val title: String,
    val row: String,
    val position: String,
    val tags: List<String>
) {
    constructor() : this(
        text = "",
        elementType = ElementTypeEnum.NONE,
        image = "",
        accessibilityAltText = "",
        trackingId = "",
        linkType = LinkTypeEnum.NONE,
        url = "",
        imageUrl = "",
        division = "",
        deeplink = "",
        categoryId = "",
        productId = "",
        images = emptyList(),
        updatedAt = Date(),
        createdAt = Date(),
        imageNames = AmsImageModel(),
        order = -1,
        subCategoryId = "",
        title = "",
        row = "",
        position = "",
        tags = emptyList()
    )

    constructor(dto: ContentResponse) : this(
        text = dto.text ?: "",
        elementType = ElementTypeEnum.getByType(dto.elementType ?: ""),
        image = dto.image ?: "",
        accessibilityAltText = dto.accessibilityAltText ?: "",
        trackingId = dto.trackingId ?: "",
        linkType = LinkTypeEnum.getByType(dto.linkType ?: ""),
        url = dto.url ?: "",
        imageUrl = dto.imageUrl ?: "",
        division = dto.division ?: "",
        deeplink = dto.deeplink ?: "",
        categoryId = dto.categoryId ?: "",
        productId = dto.productId ?: "",
        images = dto.images?.map { AmsImagesUsageModel(it) } ?: emptyList(),
        updatedAt = dto.updated_at?.let {
            it.parseDate("yyyy-MM-dd H:m:s")
        } ?: Date(),
        // createdAt is also read from updated_at
        createdAt = dto.updated_at?.let {
            it.parseDate("yyyy-MM-dd H:m:s")
        } ?: Date(),
        imageNames = dto.imageNames?.let {
            AmsImageModel(it)
        } ?: AmsImageModel(),
        order = dto.order ?: -1,
        subCategoryId = dto.subCategoryId ?: "",
        title = dto.title ?: "",
        row = dto.row ?: "",
        position = dto.position ?: "",
        tags = dto.tags ?: emptyList()
    )
}
