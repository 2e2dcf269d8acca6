/*
 * Wraps a TokenStorage as a LocalAccessTokenRepository and delegates every call to it. It records
 * monitoring breadcrumbs when the header, access token or refresh token read back null or blank,
 * or when tokens are saved empty. Reads return the stored value unchanged, so the breadcrumbs are
 * side effects only. saveTokenInfo writes the whole token set through the wrapped storage in one
 * call.
 */
package auth.token

import com.valvirex.velmedex.domain.session.shared.access.LocalAccessTokenRepository
import analyticsmodel.Breadcrumb
import monitoring.MonitoringAgent

class TrackedTokenStorage(
    private val tokenStorage: TokenStorage,
) : LocalAccessTokenRepository {

    /**
     * Every breadcrumb uses the same name and records the reason plus this class's simple name.
     */
    private fun trackBreadcrumb(message: String) =
        MonitoringAgent.recordBreadcrumb(
            Breadcrumb("TokenLoopTracking"),
            mapOf(
                "reasonForBreadcrumb" to message,
                "Class" to TrackedTokenStorage::class.java.simpleName
            )
        )

    override fun getAuthorizationHeader(): String? =
        tokenStorage.getAuthorizationHeader().also { value ->
            if (value.isNullOrBlank()) {
                trackBreadcrumb("getAuthorizationHeader isNullOrBlank")
            }
        }

    override fun getRefreshToken(): String? =
        tokenStorage.getRefreshToken().also { value ->
            if (value.isNullOrBlank()) {
                trackBreadcrumb("getRefreshToken isNullOrBlank")
            }
        }

    override fun isTokenExpired(): Boolean = tokenStorage.isTokenExpired()

    override fun getTokenType(): String? = tokenStorage.getTokenType()

    override fun clearTokens() = tokenStorage.clearTokens()

    override fun getAccessToken(): String? = tokenStorage.getAccessToken().also { value ->
        if (value.isNullOrBlank()) {
            trackBreadcrumb("getAccessToken isNullOrBlank")
        }
    }

    override fun getPiSri(): String? = tokenStorage.getPiSri()

    override fun clearSession() = tokenStorage.clearSession()

    override fun getCodeVerifier(): String? = tokenStorage.getCodeVerifier()

    override fun saveTokenInfo(
        token: String,
        refreshToken: String,
        tokenType: String,
        expiresIn: Long,
        codeVerifier: String?,
        piSri: String?,
    ) {
        tokenStorage.run {
            // These checks use isEmpty, so a blank but non-empty token such as " " is saved
            // without a breadcrumb. Empty values are still saved after the breadcrumb.
            if (token.isEmpty()) {
                trackBreadcrumb("saveTokenInfo isTokenEmpty")
            }
            if (refreshToken.isEmpty()) {
                trackBreadcrumb("saveTokenInfo isRefreshTokenEmpty")
            }
            saveAccessToken(token)
            saveRefreshToken(refreshToken)
            saveTokenType(tokenType)
            saveExpiresIn(expiresIn)
            // A null code verifier skips saving the code verifier, while a null piSri is still
            // passed to savePiSri.
            codeVerifier?.let { saveCodeVerifier(it) }
            savePiSri(piSri)
        }
    }
}
