/*
 * Wraps the content API's single fetch in a cold flow: each collection calls getDynamicContent
 * once and emits its result, with the call run on the injected dispatcher.
 */
package usecase

import apiresult.DataResult
import com.valvirex.velmedex.domain.home.dynamic.model.DynamicContent
import contentapi.DynamicContentApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.ApiError

/**
 * Fetches the dynamic content once per collection, off the main thread.
 */
class DynamicContentUseCase(
    private val dynamicContentApi: DynamicContentApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * flowOn moves only the upstream block to dispatcher, so the collector keeps its own context;
     * a new collection repeats the API call.
     */
    operator fun invoke(): Flow<DataResult<DynamicContent, ApiError>> =
        flow { emit(dynamicContentApi.getDynamicContent()) }.flowOn(dispatcher)
}
