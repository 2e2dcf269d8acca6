package com.valvirex.velmedex.domain.home.browse.search.model.responses

/**
 * Body of the search vendor's style search; totalProducts comes as text.
 */
data class BloomReachSearchResponse(
    val products: ArrayList<ProductsResult>? = null,
    val totalProducts: String? = null,
    val sortByDir: String? = null,
    val sortByField: String? = null,
    val facets: ArrayList<FacetsResponse>? = null,
    val redirectInfo: RedirectInfo? = null
)
