package com.valvirex.velmedex.presentation.home.buy.bag.viewmodel

import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Division

/**
 * The AMS featured divisions shown under an empty list, with the subtitle of the special-products
 * recommendations.
 */
data class AmsDivisions(
    val specialProductsSubtitle: String,
    val divisionsList: List<Division>
)
