/*
 * Builds autosuggest query parameters from the search text, brand and optional SoldeLio
 * parameters. It then passes them to a SearchSuggestionsDataSource and hands back that source's
 * Result, holding either a BloomReachSearchAutoSuggestResponse or an ApiError.
 */
package com.valvirex.velmedex.framework.home.browse.search.bloomreach

import com.valvirex.velmedex.domain.home.browse.search.model.responses.BloomReachSearchAutoSuggestResponse
import com.valvirex.velmedex.framework.home.browse.search.factory.params.BloomreachParams
import com.valvirex.velmedex.framework.home.browse.search.factory.params.SoldeLioParams
import com.valvirex.velmedex.framework.home.browse.search.factory.repository.BloomReachAutoSuggestAPIRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import search4.SearchSuggestionsDataSource

class BloomReachAutoSuggestRepositoryImpl(
    private val bloomReachAutoSuggestDataSource: SearchSuggestionsDataSource
) : BloomReachAutoSuggestAPIRepository {
    /**
     * createGetAutoSuggestParams turns the query and these settings into the string list that
     * getSuggestions takes. A null soldeLioParams is passed through as is.
     */
    override suspend fun getSuggestions(
        query: String,
        brand: String,
        soldeLioParams: SoldeLioParams?,
        dispatcher: CoroutineDispatcher
    ): Result2<BloomReachSearchAutoSuggestResponse, ApiError> {
        // Only brand, query and soldeLioParams vary here. The other fields are fixed empty
        // strings, an empty list or false.
        val params = BloomreachParams(
            brand,
            "",
            "",
            "",
            "",
            ArrayList(),
            false,
            "",
            false,
            soldeLioParams = soldeLioParams
        ).createGetAutoSuggestParams(query)
        // The data source call runs on the IO dispatcher. Its Result is returned unchanged, so
        // both success and ApiError reach the caller as they came.
        return withContext(Dispatchers.IO) {
            return@withContext bloomReachAutoSuggestDataSource.getSuggestions(params)
        }
    }
}
