package com.valvirex.velmedex.domain.home.browse.search.model.responses

/** The price facet's range (the whole one, or the one the shopper applied) and its product count. */
data class PriceRangeResponse(
    val min: Double? = null,
    val max: Double? = null,
    val count: String? = null
)
