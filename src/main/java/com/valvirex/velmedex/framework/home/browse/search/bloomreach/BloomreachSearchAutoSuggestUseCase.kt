/*
 * Fetches search suggestions for a query through the auto-suggest repository and maps a successful
 * response into a BloomReachSearchAutoSuggestModel. The brand fixed at construction and the
 * dispatcher, which defaults to IO, are handed to the repository on every call. The repository
 * therefore decides where the work runs.
 */
package com.valvirex.velmedex.framework.home.browse.search.bloomreach

import com.valvirex.velmedex.domain.home.browse.search.model.BloomReachSearchAutoSuggestModel
import com.valvirex.velmedex.framework.home.browse.search.factory.params.SoldeLioParams
import com.valvirex.velmedex.framework.home.browse.search.factory.repository.BloomReachAutoSuggestAPIRepository
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class BloomreachSearchAutoSuggestUseCase(
    private val bloomReachAutoSuggestAPIRepository: BloomReachAutoSuggestAPIRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mapper: BloomReachSearchAutoSuggestionsMapper,
    private val brand: String
) {
    /**
     * The query goes to the repository unchanged. Nothing here trims or escapes it, unlike the
     * quote escaping done for product list parameters.
     */
    suspend fun getSearchSuggestions(
        query: String,
        soldeLioParams: SoldeLioParams?
    ): Result2<BloomReachSearchAutoSuggestModel, ApiError> {
        // A failure is rewrapped with the same error. Only a success goes through the mapper. A
        // null soldeLioParams is passed on as is.
        return when (val result =
            bloomReachAutoSuggestAPIRepository.getSuggestions(
                query,
                brand,
                soldeLioParams,
                dispatcher
            )) {
            is Success -> Success(mapper.toSuggestionsModel(result.data))
            is Failure -> Failure(result.error)
        }
    }
}
