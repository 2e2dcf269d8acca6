package flow

import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import result.ApiError

/**
 * An exception thrown upstream ends the flow with a Failure instead of reaching the collector.
 */
fun <T> Flow<Result<T, ApiError>>.asResult(): Flow<Result<T, ApiError>> = catch { error ->
    emit(Failure(ApiError.GenericError(error.message, -1, error)))
}
