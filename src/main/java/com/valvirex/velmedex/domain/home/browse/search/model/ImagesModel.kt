/*
 * Holds one image's type and path, both defaulting to empty text.
 */
package com.valvirex.velmedex.domain.home.browse.search.model

data class ImagesModel(
    val type: String = "",
    val path: String = ""
)
