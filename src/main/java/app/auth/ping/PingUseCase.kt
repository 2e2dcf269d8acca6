/*
 * Turns each PingRepository call into a cold Flow that emits a single Result once collected. The
 * repository call and the log-buffer clearing run on the injected dispatcher, which defaults to
 * Dispatchers.IO.
 */
package app.auth.ping

import com.valvirex.wallet.authentication.domain.model.PingResultInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

import logging.WalletLogger

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Runs ping authentication requests through [PingRepository], emitting any thrown error as a [Failure].
 */
class PingUseCase(
    private val getFlowRepository: PingRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Non-null header values still fit the repository's Map<String, String?> parameter, since
     * Kotlin's read-only Map is covariant in its value type.
     */
    fun pingWithPassword(
        username: String,
        password: String,
        flowId: String,
        tmxSessionId: String,
        additionalHeaders: Map<String, String>
    ): Flow<Result<PingResultInfo, ApiError>> {
        return flow {
            val result = getFlowRepository.ping(
                username,
                password,
                flowId,
                tmxSessionId,
                additionalHeaders
            )
            emit(result)
        }.onEach {
            // Clears WalletLogger's buffer only when the repository returns a Result; if it
            // throws, nothing is emitted and the buffer is left as is.
            WalletLogger.buffer.clear()
        }.catch {
            // Also catches exceptions from the clearing step above; message becomes the string
            // "null" when the throwable has none.
            emit(Failure(ApiError.GenericError(message = it.message.toString(), cause = it)))
        }.flowOn(dispatcher).conflate()
    }

    /**
     * Mirrors pingWithPassword but calls pingPasswordless, passing nullable header values straight
     * through.
     */
    fun pingWithoutPassword(
        username: String,
        flowId: String,
        tmxSessionId: String,
        additionalHeaders: Map<String, String?>
    ): Flow<Result<PingResultInfo, ApiError>> {
        return flow {
            val result = getFlowRepository.pingPasswordless(
                username,
                flowId,
                tmxSessionId,
                additionalHeaders
            )
            emit(result)
        }.onEach {
            WalletLogger.buffer.clear()
        }.catch {
            emit(Failure(ApiError.GenericError(message = it.message.toString(), cause = it)))
        }.flowOn(dispatcher).conflate()
    }
}
