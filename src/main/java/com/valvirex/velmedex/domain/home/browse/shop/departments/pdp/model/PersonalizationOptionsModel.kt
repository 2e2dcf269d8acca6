package com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model

import java.io.Serializable

/**
 * One option group of a product page (colour, size, merge variant): its id, its label and its
 * options; selectedOptionId names the chosen option when one is set.
 */
data class PersonalizationOptionsModel(
    val id: String,
    val label: String,
    val options: List<ProductOptionsModel>?,
    val selectedOptionId: String?
) : Serializable
