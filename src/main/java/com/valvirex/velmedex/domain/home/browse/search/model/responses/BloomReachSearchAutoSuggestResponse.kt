package com.valvirex.velmedex.domain.home.browse.search.model.responses

/**
 * Body of the autosuggest call; any field the server leaves out is null.
 */
data class BloomReachSearchAutoSuggestResponse(
    val found: Int? = null,
    val suggestions: List<SuggestionResponse>? = null,
    val products: List<Any>? = null
)
