/*
 * One section under a product-information header: optional label and description, plus its bullet
 * lines.
 */
package com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model

import java.io.Serializable

data class CopyHeaderSectionsModel(
    val label: String?,
    val description: String?,
    val bullets: List<String>
) : Serializable
