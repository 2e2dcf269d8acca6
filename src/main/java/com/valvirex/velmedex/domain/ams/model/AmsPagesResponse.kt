package com.valvirex.velmedex.domain.ams.model

/**
 * The AMS pages body (AmsService.getFutureDateContent): every field may be missing; AmsPagesModel
 * and AmsPagesContentModel give the non-null view.
 */
data class AmsPagesResponse(
    val pages: List<AmsPagesContentResponse>? = null
)

data class AmsPagesContentResponse(
    val _id: String? = null,
    val customerModuleId: String? = null,
    val name: String? = null,
    val categoryId: String? = null,
    val disableEdit: Boolean? = null,
    val live: Boolean? = null,
    val updated_at: String? = null,
    val content: List<ContentResponse>? = null
)
