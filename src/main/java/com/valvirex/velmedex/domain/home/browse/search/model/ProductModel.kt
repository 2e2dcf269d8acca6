package com.valvirex.velmedex.domain.home.browse.search.model

import com.valvirex.velmedex.domain.home.browse.search.model.responses.ColorsResult
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ImageURLModel
import com.valvirex.velmedex.domain.home.browse.shop.model.responses.SwatchesResult

/**
 * One product of a product list page. imageResources maps an image id to its sizes; products
 * sharing a sectionHeader are listed under one header.
 */
data class ProductModel(
    val id: String? = null,
    val styleId: String? = null,
    val name: String? = null,
    val description: String? = null,
    val sectionHeader: String? = null,
    val categoryIds: List<String> = emptyList(),
    val imageResources: Map<String, List<ImageURLModel>>? = null,
    val colors: List<ColorsResult>? = null,
    val colorSwatches: ColorSwatches? = null,
    val minPrice: Double? = null,
    val price: Double? = null,
    val minDiscountedPrice: Double? = null,
    val discountedPrice: Double? = null,
    val tags: ArrayList<String>? = null,
    val reviewScore: String? = null,
    val reviewCount: String? = null,
    val outOfStock: Boolean? = null
) {
    data class ColorSwatches(val swatches: List<SwatchesResult>? = null)
}
