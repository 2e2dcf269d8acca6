/*
 * Display data for one picker option: its state, label, color hex, image url and optional pricing.
 * The state, link, usage and price fields are var, so an instance can be changed in place after
 * mapping.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model

import app.colorpicker.ProductOptionsAdapter.Alignment as PriceType
import app.colorpicker.ProductOptionsAdapter2.OptionState as ProductOptionState

import com.valvirex.velmedex.domain.home.shop.departments.cdp.model.PriceRange

data class ProductOptionsUIModel(
    val id: String,
    var state: ProductOptionState,
    val label: String? = null,
    var link: Int? = null,
    val hex: String? = null,
    val url: String? = null,
    var usage: String? = null,
    var priceType: PriceType? = null,
    var currentPrice: Double? = null,
    var priceRange: PriceRange? = null,
    var discount: Int? = null,
    val placement: String? = null
)
