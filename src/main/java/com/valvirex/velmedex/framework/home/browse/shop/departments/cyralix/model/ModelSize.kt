package com.valvirex.velmedex.framework.home.browse.shop.departments.cyralix.model

/**
 * One size a model in the product photos can wear, in the three ways a brand may label it.
 * placement is the image slot that shows this size.
 */
data class ModelSize(
    val id: String = "",
    val label: String = "",
    val numeric: String = "",
    val sizeTitle: String = "",
    val alphaNumeric: String = "",
    val placement: String = ""
)
