/*
 * Defines storage for authorization tokens and session values, covering saving, reading, expiry
 * checks and clearing. TrackedTokenStorage wraps an implementation.
 */
package auth.token

interface TokenStorage {
    fun getAuthorizationHeader(): String?
    fun saveRefreshToken(refreshToken: String)
    fun getRefreshToken(): String?
    fun isTokenExpired(): Boolean
    fun getTokenType(): String?
    fun clearTokens()
    fun getAccessToken(): String?
    fun getPiSri(): String?
    fun clearSession()
    fun getCodeVerifier(): String?
    fun saveExpiresIn(timeInSeconds: Long)
    fun saveCodeVerifier(codeVerifier: String)
    /**
     * Accepts null, unlike the other save methods.
     */
    fun savePiSri(value: String?)
    fun saveTokenType(tokenType: String)
    fun saveAccessToken(token: String)
}
