package session

import app.authentication.sdk.SessionManager
import com.valvirex.velmedex.domain.home.profile.account.SessionServiceManagerWrapper

/**
 * The account side's view of the shopper session: its token is the current session id.
 */
class AccountSessionHelper(private val sessionManager: SessionManager) : SessionServiceManagerWrapper {
    override fun getToken(): String? = sessionManager.getSessionId()
}
