/*
 * One search facet as sent: its named options or, for a price facet, its whole and applied ranges.
 */
package com.valvirex.velmedex.domain.home.browse.search.model.responses

data class FacetsResponse(
    val name: String? = null,
    val localeName: String? = null,
    val type: String? = null,
    val options: List<OptionsResponse>? = null,
    val range: PriceRangeResponse? = null,
    val appliedRange: PriceRangeResponse? = null
)
