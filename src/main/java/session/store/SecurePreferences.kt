/*
 * Keeps the sign-in tokens and related values in a private SharedPreferences file, with every
 * write applied asynchronously. saveExpiresIn stores expiry as an absolute time, and
 * isTokenExpired compares that time with the clock. clearTokens drops only the token values, while
 * clearSession empties the whole file.
 */
package session.store

import android.content.Context
import auth.token.TokenStorage

/**
 * The sign-in tokens in a private SharedPreferences file: access and refresh token, token type,
 * expiry (saved as the instant it passes), the PKCE code verifier and the PiSri value.
 */
class SecurePreferences(context: Context) : TokenStorage {

    private val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * SharedPreferences treats a null value as a removal, so savePiSri(null) erases any saved
     * PiSri.
     */
    private fun put(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    override fun getAuthorizationHeader(): String? {
        val token = getAccessToken() ?: return null
        // With no saved token type the header falls back to Bearer, so access token abc gives
        // "Bearer abc"; with no access token the result is null.
        return "${getTokenType() ?: DEFAULT_TOKEN_TYPE} $token"
    }

    override fun saveRefreshToken(refreshToken: String) = put(REFRESH_TOKEN, refreshToken)

    override fun getRefreshToken(): String? = preferences.getString(REFRESH_TOKEN, null)

    /** A token with no saved expiry counts as expired. */
    override fun isTokenExpired(): Boolean = System.currentTimeMillis() >= preferences.getLong(EXPIRES_AT, 0L)

    override fun getTokenType(): String? = preferences.getString(TOKEN_TYPE, null)

    override fun clearTokens() {
        // The code verifier and PiSri survive this call; only clearSession removes them.
        preferences.edit().remove(ACCESS_TOKEN).remove(REFRESH_TOKEN).remove(TOKEN_TYPE).remove(EXPIRES_AT).apply()
    }

    override fun getAccessToken(): String? = preferences.getString(ACCESS_TOKEN, null)

    override fun getPiSri(): String? = preferences.getString(PI_SRI, null)

    override fun clearSession() {
        preferences.edit().clear().apply()
    }

    override fun getCodeVerifier(): String? = preferences.getString(CODE_VERIFIER, null)

    override fun saveExpiresIn(timeInSeconds: Long) {
        // Seconds become milliseconds added to now: 3600 saved at time T makes EXPIRES_AT equal T
        // + 3,600,000.
        preferences.edit().putLong(EXPIRES_AT, System.currentTimeMillis() + timeInSeconds * 1000).apply()
    }

    override fun saveCodeVerifier(codeVerifier: String) = put(CODE_VERIFIER, codeVerifier)

    override fun savePiSri(value: String?) = put(PI_SRI, value)

    override fun saveTokenType(tokenType: String) = put(TOKEN_TYPE, tokenType)

    override fun saveAccessToken(token: String) = put(ACCESS_TOKEN, token)

    private companion object {
        const val PREFS_NAME = "SESSION_TOKEN_PREFS"
        const val ACCESS_TOKEN = "ACCESS_TOKEN"
        const val REFRESH_TOKEN = "REFRESH_TOKEN"
        const val TOKEN_TYPE = "TOKEN_TYPE"
        const val EXPIRES_AT = "EXPIRES_AT"
        const val CODE_VERIFIER = "CODE_VERIFIER"
        const val PI_SRI = "PI_SRI"
        const val DEFAULT_TOKEN_TYPE = "Bearer"
    }
}
