/*
 * Supplies the extra headers for the sign-in page. getHeaders reads the session token from the
 * session wrapper and sends it under a single sessionId key.
 */
package headersimpl

import com.valvirex.velmedex.domain.home.profile.account.AccountRepository
import com.valvirex.velmedex.domain.home.profile.account.SessionServiceManagerWrapper
import com.valvirex.velmedex.domain.home.profile.account.SignedInStatusRepository
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import headers.GuestHeadersUseCase

/**
 * The sign-in page's headers: the shopping session id, so the session started as a guest carries
 * on after the sign-in.
 */
class SignInPresenter(
    private val authEnvironment: AuthenticationEnvironment,
    private val sessionServiceManagerWrapper: SessionServiceManagerWrapper,
    private val signedInStatusRepository: SignedInStatusRepository,
    private val accountRepository: AccountRepository,
) : GuestHeadersUseCase {

    /**
     * A null, empty or blank token gives an empty map, not an empty header. For example, token
     * "abc" gives {sessionId=abc}.
     */
    override suspend fun getHeaders(): Map<String, String> =
        sessionServiceManagerWrapper.getToken()
            ?.takeIf { it.isNotBlank() }
            ?.let { mapOf(SESSION_ID to it) }
            ?: emptyMap()

    private companion object {
        const val SESSION_ID = "sessionId"
    }
}
