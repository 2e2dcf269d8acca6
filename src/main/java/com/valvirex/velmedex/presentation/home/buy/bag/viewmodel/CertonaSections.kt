package com.valvirex.velmedex.presentation.home.buy.bag.viewmodel

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Scheme

/** Recommendation carousels to show, and whether their product prices are shown. */
data class CertonaSections(val sectionsList: List<Scheme>, val isProductPriceVisible: Boolean)
