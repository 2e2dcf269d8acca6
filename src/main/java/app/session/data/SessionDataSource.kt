package app.session.data

import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import result.ApiError
import session.SessionStore

/**
 * Opens sessions on the backend and keeps the session and unknown-shopper ids in [sessionStore].
 */
class SessionDataSource(
    private val sessionService: SessionService,
    private val sessionStore: SessionStore,
) : BaseApiCaller() {

    /** Opens a new session; on success its id replaces the stored one. */
    fun createSession(headers: Map<String, String>): Result<String, ApiError> =
        makeCallWithTransformation(sessionService.createSession(headers)) { it.sessionId }.also {
            if (it is Success) sessionStore.setSessionId(it.value)
        }

    fun getSessionId(): String? = sessionStore.getSessionId()

    fun setSessionId(sessionId: String) = sessionStore.setSessionId(sessionId)

    fun getShopperId(): String? = sessionStore.getUnknownShopperId()

    fun setUnknownShopperId(unknownShopperId: String) = sessionStore.setUnknownShopperId(unknownShopperId)
}
