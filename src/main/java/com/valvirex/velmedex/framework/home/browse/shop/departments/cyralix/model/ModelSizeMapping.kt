package com.valvirex.velmedex.framework.home.browse.shop.departments.cyralix.model

/**
 * The model sizes of every brand, as the content service sends them.
 */
data class ModelSizeMapping(
    val gap: List<ModelSize> = emptyList(),
    val on: List<ModelSize> = emptyList(),
    val athleta: List<ModelSize> = emptyList(),
    val br: List<ModelSize> = emptyList()
)
