package com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model

/**
 * The text tile shown in a recommendation carousel in place of a product.
 */
data class SpecialProductTile(
    val title: String = "",
    val subtitle: String = ""
)
