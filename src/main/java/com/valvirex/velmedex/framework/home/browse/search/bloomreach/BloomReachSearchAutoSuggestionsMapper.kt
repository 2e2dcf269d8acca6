/*
 * Wraps a search vendor's auto-suggest response in the domain suggestions model, passing the
 * response to the model's constructor as is.
 */
package com.valvirex.velmedex.framework.home.browse.search.bloomreach

import com.valvirex.velmedex.domain.home.browse.search.model.BloomReachSearchAutoSuggestModel
import com.valvirex.velmedex.domain.home.browse.search.model.responses.BloomReachSearchAutoSuggestResponse

class BloomReachSearchAutoSuggestionsMapper {
    fun toSuggestionsModel(response: BloomReachSearchAutoSuggestResponse) =
        BloomReachSearchAutoSuggestModel(response)
}
