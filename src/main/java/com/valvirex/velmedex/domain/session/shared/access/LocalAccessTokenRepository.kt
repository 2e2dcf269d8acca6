package com.valvirex.velmedex.domain.session.shared.access

/**
 * The tokens of the current session as the device keeps them.
 */
interface LocalAccessTokenRepository {
    fun getAuthorizationHeader(): String?
    fun getRefreshToken(): String?
    fun isTokenExpired(): Boolean
    fun getTokenType(): String?
    fun clearTokens()
    fun getAccessToken(): String?
    fun getPiSri(): String?
    fun clearSession()
    fun getCodeVerifier(): String?

    /**
     * A null [codeVerifier] keeps the one saved before.
     */
    fun saveTokenInfo(
        token: String,
        refreshToken: String,
        tokenType: String,
        expiresIn: Long,
        codeVerifier: String? = null,
        piSri: String? = null,
    )
}
