/*
 * Wraps the page list from an AmsPagesResponse and maps each entry to AmsPagesContentModel; a null
 * list becomes empty.
 */
package com.valvirex.velmedex.domain.ams.model

class AmsPagesModel private constructor(
    val pages: List<AmsPagesContentModel>
) {
    constructor() : this(
        pages = emptyList()
    )

    constructor(dto: AmsPagesResponse) : this(
        pages = dto.pages?.map { AmsPagesContentModel(it) } ?: emptyList()
    )
}
