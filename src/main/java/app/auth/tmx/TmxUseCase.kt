package app.auth.tmx

import app.analytics4.NewRelicManager
import app.tmx.TmxCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError

/**
 * One device-profiling run per sign-in step ([tag]): its session id, or the failure, which is also
 * left as a breadcrumb.
 */
class TmxUseCase(
    private val tmxCollector: TmxCollector,
    private val newRelicClient: NewRelicManager,
) {
    fun fetchTmxSession(tag: String): Flow<Result<String, ApiError>> = flow {
        val result = try {
            Success(tmxCollector.profile(tag))
        } catch (e: IllegalStateException) {
            newRelicClient.recordBreadcrumb("TmxProfilingFailed", mapOf("tag" to tag, "message" to e.message.orEmpty()))
            Failure(ApiError.GenericError(e.message.orEmpty()))
        }
        emit(result)
    }
}
