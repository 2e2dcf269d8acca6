package app.auth.logout

import com.valvirex.velmedex.domain.session.shared.access.LocalAccessTokenRepository
import app.session.data.SessionDataSource

/**
 * The device's sign-in tokens ([tokens]) and session ids ([sessions]) in the forms LogoutInteractor
 * reads and clears.
 */
class StoredSession(
    private val tokens: LocalAccessTokenRepository,
    private val sessions: SessionDataSource,
) : b60.LocalAccessTokenRepository, y50.SessionRepository {
    override fun getSessionId(): String? = sessions.getSessionId()
    override fun getAccessToken(): String? = tokens.getAccessToken()
    override fun getTokenType(): String? = tokens.getTokenType()
    override fun clearAccessToken() = tokens.clearTokens()
    override fun clearSessionId() = sessions.setSessionId("")
    /** The backend session ends with sign-out: its id is dropped (the tokens go in clearAccessToken). */
    override fun clearSession(reason: String?) = sessions.setSessionId("")
}
