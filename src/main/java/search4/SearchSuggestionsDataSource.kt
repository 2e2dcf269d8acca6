/*
 * Suspending contract fetching an auto-suggest response from URL parameters, wrapped in a Result2
 * with ApiError.
 */
package search4

import com.valvirex.velmedex.domain.home.browse.search.model.responses.BloomReachSearchAutoSuggestResponse

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface SearchSuggestionsDataSource {
    suspend fun getSuggestions(urlParams: List<String>): Result2<BloomReachSearchAutoSuggestResponse, ApiError>
}
