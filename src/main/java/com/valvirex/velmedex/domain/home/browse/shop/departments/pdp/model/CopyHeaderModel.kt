package com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model

import java.io.Serializable

/**
 * One product-information header of a colour option, with its sections.
 */
data class CopyHeaderModel(
    val label: String,
    val sections: List<CopyHeaderSectionsModel>?
) : Serializable
