package b60

/**
 * The stored token and session id as signing out reads and clears them.
 */
interface LocalAccessTokenRepository {
    fun getSessionId(): String?
    fun getAccessToken(): String?
    fun getTokenType(): String?
    fun clearAccessToken()
    fun clearSessionId()
}
