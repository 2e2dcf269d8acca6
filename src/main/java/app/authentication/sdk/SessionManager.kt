/*
 * Declares session state access: setup from a Context and an environment, registration of
 * SessionIdSetter instances, nullable getters for the shopper and session ids, and their setters.
 */
package app.authentication.sdk

import android.content.Context
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import session.SessionIdSetter

interface SessionManager {
    fun initialize(
        context: Context,
        authenticationEnvironment: AuthenticationEnvironment,
    )

    fun registerSessionIdSetters(
        sessionIdSetters: List<SessionIdSetter>
    )

    fun getShopperId(): String?
    fun setUnknownShopperId(unknownShopperId: String)
    /**
     * additionalHeaders is nullable and defaults to null; the Flow yields Unit on success or an
     * ApiError.
     */
    fun getNewSession(
        additionalHeaders: Map<String, String>? = null,
    ): Flow<Result<Unit, ApiError>>

    fun setSessionId(sessionId: String)
    fun getSessionId(): String?
}
