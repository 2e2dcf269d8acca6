/*
 * Declares a suspending lookup that returns autosuggest results for a query and brand. It wraps
 * either a BloomReachSearchAutoSuggestResponse or an ApiError in a Result.
 */
package com.valvirex.velmedex.framework.home.browse.search.factory.repository

import com.valvirex.velmedex.domain.home.browse.search.model.responses.BloomReachSearchAutoSuggestResponse
import com.valvirex.velmedex.framework.home.browse.search.factory.params.SoldeLioParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

interface BloomReachAutoSuggestAPIRepository {
    /**
     * The dispatcher defaults to Dispatchers.IO, and implementations inherit that default.
     * soldeLioParams is nullable, so callers may omit it.
     */
    suspend fun getSuggestions(
        query: String,
        brand: String,
        soldeLioParams: SoldeLioParams?,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Result<BloomReachSearchAutoSuggestResponse, ApiError>
}
