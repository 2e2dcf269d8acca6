package adapter

import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import result.ApiError

/**
 * Hands a repository flow to the view side: an exception thrown upstream ends the flow as a
 * GenericError Failure instead of reaching the collector.
 */
fun <T> Flow<Result<T, ApiError>>.adaptResponse(): Flow<Result<T, ApiError>> =
    catch { emit(Failure(ApiError.GenericError(it.message, cause = it))) }
