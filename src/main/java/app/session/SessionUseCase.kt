package app.session

import app.session.data.SessionDataSource
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import session.SessionIdSetter

/**
 * The shopper's session: opens a new one on request and hands every new session id to the
 * registered setters (the clients that send it with their requests).
 */
class SessionUseCase(
    private val sessionDataSource: SessionDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    private val sessionIdSetters = mutableListOf<SessionIdSetter>()

    fun registerSessionIdSetters(setters: List<SessionIdSetter>) {
        sessionIdSetters += setters
    }

    /** One emission: Unit once the new session id is stored and passed on, or the failure. */
    fun getNewSession(additionalHeaders: Map<String, String>?): Flow<Result<Unit, ApiError>> = flow {
        when (val result = sessionDataSource.createSession(additionalHeaders.orEmpty())) {
            is Success -> {
                sessionIdSetters.forEach { it.setSessionId(result.value) }
                emit(Success(Unit))
            }
            is Failure -> emit(Failure(result.error))
        }
    }.flowOn(dispatcher)

    fun setSessionId(sessionId: String) {
        sessionDataSource.setSessionId(sessionId)
        sessionIdSetters.forEach { it.setSessionId(sessionId) }
    }

    fun getSessionId(): String? = sessionDataSource.getSessionId()

    fun getShopperId(): String? = sessionDataSource.getShopperId()

    fun setUnknownShopperId(unknownShopperId: String) = sessionDataSource.setUnknownShopperId(unknownShopperId)
}
