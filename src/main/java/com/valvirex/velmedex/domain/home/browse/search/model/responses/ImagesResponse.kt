/*
 * One image of a colour or swatch as the search service sends it.
 */
package com.valvirex.velmedex.domain.home.browse.search.model.responses

data class ImagesResponse(
    val type: String? = null,
    val path: String? = null
)
