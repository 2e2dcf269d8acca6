package com.valvirex.velmedex.domain.home.browse.search.model

/**
 * Where a search should go instead of a product list: a url, or a product when isByBusinessId.
 */
data class RedirectModel(
    val url: String? = null,
    val isByKeyword: Boolean? = null,
    val isByBusinessId: Boolean? = null,
    val businessCatalogItemId: String? = null
)
