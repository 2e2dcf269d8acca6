package app.auth.signin

import android.content.Context

import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment

import app.auth.config.AppConfigProvider
import app.network.services.CatalogServices
import app.network.services.ServiceHub
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import session.SessionIdSetter
import app.session.SessionUseCase
import app.session.data.SessionDataSource

import kotlinx.coroutines.flow.Flow

internal class SessionManager : com.valvirex.wallet.authentication.domain.SessionManager {
    private val serviceLocator by lazy { AppConfigProvider.appLocator.getInstance().getServiceLocator() as ServiceHub }
    /**
     * Resolved lazily on the first initialize, so the app locator must be set up by then.
     */
    private val locatorService: CatalogServices by lazy { serviceLocator.getCatalogServices() }

    /**
     * Set only in initialize. Every other method throws UninitializedPropertyAccessException if
     * called first.
     */
    private lateinit var sessionUseCase: SessionUseCase

    override fun initialize(
        context: Context,
        authenticationEnvironment: AuthenticationEnvironment,
    ) {
        // A repeated initialize replaces this instance. Setters registered earlier stay with the
        // old one.
        sessionUseCase = SessionUseCase(
            SessionDataSource(
                locatorService.getPricingService(),
                session.store.SessionPreferencesStore(context)
            )
        )
    }

    override fun getShopperId(): String? = sessionUseCase.getShopperId()

    override fun setUnknownShopperId(unknownShopperId: String) {
        sessionUseCase.setUnknownShopperId(unknownShopperId)
    }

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
