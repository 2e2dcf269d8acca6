package app.authentication.sdk

import android.content.Context
import auth.token.TokenStorage
import session.store.SecurePreferences

/**
 * The stored sign-in token as the client identity the network layer reads: getClientId gives the
 * token type and getClientSecret the access token (see auth.LocalAccessTokenAdapter). Both are null
 * until initialize has run or while no token is saved.
 */
class LocalAccessTokenClient : ClientIdentity {

    private var tokenStorage: TokenStorage? = null

    override fun initialize(context: Context) {
        tokenStorage = SecurePreferences(context.applicationContext)
    }

    override fun getClientId(): String? = tokenStorage?.getTokenType()

    override fun getClientSecret(): String? = tokenStorage?.getAccessToken()
}
