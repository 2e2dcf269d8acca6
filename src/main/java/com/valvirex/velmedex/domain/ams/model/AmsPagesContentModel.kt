/*
 * Maps an AmsPagesContentResponse into a page model with no nullable fields, replacing each
 * missing value with an empty string, false, the current time or an empty list. The private
 * primary constructor leaves two entry points: a no-argument default and the DTO mapping, which
 * also converts each content entry through ContentModel.
 */
package com.valvirex.velmedex.domain.ams.model

import app.core.util.parseDate
import java.util.Date

class AmsPagesContentModel private constructor(
    val id: String,
    val customerModuleId: String,
    val name: String,
    val categoryId: String,
    val disableEdit: Boolean,
    val live: Boolean,
    val updatedAt: Date,
    val createdAt: Date,
    val content: List<ContentModel>
) {
    constructor() : this(
        id = "",
        customerModuleId = "",
        name = "",
        categoryId = "",
        disableEdit = false,
        live = false,
        updatedAt = Date(),
        createdAt = Date(),
        content = emptyList()
    )

    constructor(dto: AmsPagesContentResponse) : this(
        id = dto._id ?: "",
        customerModuleId = dto.customerModuleId ?: "",
        name = dto.name ?: "",
        categoryId = dto.categoryId ?: "",
        disableEdit = dto.disableEdit ?: false,
        live = dto.live ?: false,
        updatedAt = dto.updated_at?.let {
            // When updated_at is null, the elvis falls back to Date(), the moment of mapping, so a
            // missing timestamp cannot be told apart from a fresh one.
            it.parseDate("yyyy-MM-dd H:m:s")
        } ?: Date(),
        // createdAt is also read from updated_at
        createdAt = dto.updated_at?.let {
            it.parseDate("yyyy-MM-dd H:m:s")
        } ?: Date(),
        content = dto.content?.map { ContentModel(it) } ?: emptyList()
    )
}
