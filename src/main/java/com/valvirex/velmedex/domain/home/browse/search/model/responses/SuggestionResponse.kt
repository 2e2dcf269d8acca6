package com.valvirex.velmedex.domain.home.browse.search.model.responses

/**
 * One suggested search; filters are the departments it can be narrowed to.
 */
data class SuggestionResponse(
    val query: String? = null,
    val displayQuery: String? = null,
    val filters: List<SuggestionFilterResponse>? = null
)

data class SuggestionFilterResponse(val value: String? = null)
