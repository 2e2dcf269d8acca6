package com.valvirex.velmedex.domain.home.browse.search.model.responses

/**
 * One style of a vendor search result; price ranges hold the low and high price as text.
 */
data class ProductsResult(
    val id: String? = null,
    val name: String? = null,
    val brand: String? = null,
    val webProductType: String? = null,
    val defaultThumbImage: String? = null,
    val description: String? = null,
    val priceRange: List<String>? = null,
    val salePriceRange: List<String>? = null,
    val marketingFlags: List<String>? = null,
    val reviewScore: String? = null,
    val reviewCount: String? = null,
    val colors: List<ColorsResult>? = null
)
