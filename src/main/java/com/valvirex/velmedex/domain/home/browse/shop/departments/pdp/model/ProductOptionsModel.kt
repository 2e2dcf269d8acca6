/*
 * Holds one product option as a Serializable data class whose fields are all optional except id.
 */
package com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model

import java.io.Serializable

data class ProductOptionsModel(
    val id: String,
    val label: String? = null,
    val placement: String? = null,
    val hex: String? = null,
    val imagePattern: ImageURLModel? = null,
    val options: List<ProductOptionsModel>? = null,
    val link: Int? = null,
    val colorPaletteSeasonCode: String? = null,
    val copyHeaders: List<CopyHeaderModel>? = null,
    val seasonCode: String? = null,
    val name: String? = null,
    val marketingFlags: List<String>? = null,
    val badges: List<Badge>? = null,
    val sortOrder: Int? = null
) : Serializable {
    /**
     * Fixed positions, 0 for size and 1 for inseam.
     */
    companion object {
        const val SIZE_INDEX = 0
        const val INSEAM_INDEX = 1
    }
}
