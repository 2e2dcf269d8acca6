package app.barclays.storage

import android.content.Context
import app.storage.AccessTokenPreference
import securestorage.SecureStorage

/**
 * The card module's store of the card partner's sign-in (access and refresh tokens, customer id,
 * expiry), kept in the app's private preferences. It is also the module's secure storage
 * (NetworkModule.provideSecureStorage).
 */
class PreferencesStore(context: Context) : AccessTokenPreference, SecureStorage {

    private val preferences = context.applicationContext.getSharedPreferences("barclays_tokens", Context.MODE_PRIVATE)

    private fun put(key: String, value: String) = preferences.edit().putString(key, value).apply()

    override fun setAccessToken(token: String) = put(ACCESS_TOKEN, token)

    override fun getAccessToken(): String? = preferences.getString(ACCESS_TOKEN, null)

    // The sign-out revokes this token as its refresh token (RevokeTokenRequestBody.refreshToken);
    // the sign-in stores no id token.
    override fun getIdToken(): String? = preferences.getString(REFRESH_TOKEN, null)

    override fun setRefreshToken(token: String) = put(REFRESH_TOKEN, token)

    override fun setCustomerId(customerId: String) = put(CUSTOMER_ID, customerId)

    override fun getCustomerId(): String? = preferences.getString(CUSTOMER_ID, null)

    override fun setExpiresIn(expiresIn: String) = put(EXPIRES_IN, expiresIn)

    override fun getExpiresIn(): String? = preferences.getString(EXPIRES_IN, null)

    override fun clear() = preferences.edit().clear().apply()

    private companion object {
        const val ACCESS_TOKEN = "access_token"
        const val REFRESH_TOKEN = "refresh_token"
        const val CUSTOMER_ID = "customer_id"
        const val EXPIRES_IN = "expires_in"
    }
}
