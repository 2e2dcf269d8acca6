/*
 * Adapts the session contract onto one SessionUseCase and forwards every call to it unchanged.
 * initialize builds that use case from a Retrofit-created SessionService and a preferences store.
 * It must run before any other method, because until then the lateinit field is unset and any call
 * throws UninitializedPropertyAccessException.
 */
package app.auth.signin

import android.content.Context

import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment

import app.authentication.sdk.SessionManager as SessionManagerContract
import app.session.data.SessionService
import com.valvirex.velmedex.config.VelmedexConfig
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import session.SessionIdSetter
import app.session.SessionUseCase
import app.session.data.SessionDataSource

import kotlinx.coroutines.flow.Flow

internal class SessionManager : SessionManagerContract {

    private lateinit var sessionUseCase: SessionUseCase

    override fun initialize(
        context: Context,
        authenticationEnvironment: AuthenticationEnvironment,
    ) {
        // Calling initialize again builds a fresh use case and data source, and later calls go to
        // the new one; the earlier instances are no longer referenced here.
        sessionUseCase = SessionUseCase(
            SessionDataSource(
                VelmedexConfig.getInstance(context).retrofit.create(SessionService::class.java),
                session.store.SessionPreferencesStore(context)
            )
        )
    }

    override fun getShopperId(): String? = sessionUseCase.getShopperId()

    override fun setUnknownShopperId(unknownShopperId: String) {
        sessionUseCase.setUnknownShopperId(unknownShopperId)
    }

    /**
     * A null additionalHeaders map is passed through as is, and the returned flow is the use
     * case's own.
     */
    override fun getNewSession(additionalHeaders: Map<String, String>?): Flow<Result2<Unit, ApiError>> =
        sessionUseCase.getNewSession(additionalHeaders)

    override fun registerSessionIdSetters(sessionIdSetters: List<SessionIdSetter>) {
        sessionUseCase.registerSessionIdSetters(sessionIdSetters)
    }

    override fun setSessionId(sessionId: String) {
        sessionUseCase.setSessionId(sessionId)
    }

    override fun getSessionId(): String? = sessionUseCase.getSessionId()
}
