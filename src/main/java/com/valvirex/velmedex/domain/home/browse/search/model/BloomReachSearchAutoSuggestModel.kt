/*
 * Wraps an auto-suggest response, replacing a null found count with 0 and a null product list with
 * an empty list.
 */
package com.valvirex.velmedex.domain.home.browse.search.model

import com.valvirex.velmedex.domain.home.browse.search.model.responses.BloomReachSearchAutoSuggestResponse
import com.valvirex.velmedex.domain.home.browse.search.model.responses.SuggestionResponse

class BloomReachSearchAutoSuggestModel(response: BloomReachSearchAutoSuggestResponse) {
    val found: Int? = response.found ?: 0
    /**
     * Suggestions pass through unchanged, so this may still be null.
     */
    val suggestions: List<SuggestionResponse>? = response.suggestions
    val products: List<Any>? = response.products ?: emptyList()
}
