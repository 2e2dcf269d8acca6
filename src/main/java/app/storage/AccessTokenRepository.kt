package app.storage

import barclays.session.AccessTokensRepository

/**
 * Holds no state of its own. Every call reads or writes accessTokenPreference directly, so values
 * persist as that preference does.
 */
class AccessTokenRepository(private val accessTokenPreference: AccessTokenPreference) : AccessTokensRepository {
    override fun setAccessToken(token: String) {
        accessTokenPreference.setAccessToken(token)
    }

    // The preference keeps no id token (its getIdToken reads the refresh token), so there is
    // nothing to write and the access token is left alone.
    override fun setIdToken(token: String) {}

    override fun getIdToken(): String? {
        return accessTokenPreference.getIdToken()
    }

    override fun setRefreshToken(token: String) {
        accessTokenPreference.setRefreshToken(token)
    }

    override fun getAccessToken(): String? {
        return accessTokenPreference.getAccessToken()
    }

    override fun setCustomerId(customerId: String) {
        accessTokenPreference.setCustomerId(customerId)
    }

    override fun setExpiresIn(expiresIn: String) {
        accessTokenPreference.setExpiresIn(expiresIn)
    }

    override fun getRefreshToken(): String? {
        // PreferencesStore.getIdToken reads the stored refresh token.
        return accessTokenPreference.getIdToken()
    }
}
