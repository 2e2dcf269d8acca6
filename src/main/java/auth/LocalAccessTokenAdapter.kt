/*
 * Adapts ClientIdentity to LocalAccessTokenDataSource: the token type is answered with the client
 * id and the access token with the client secret.
 */
package auth

import app.auth.local.LocalAccessTokenDataSource
import app.authentication.sdk.ClientIdentity

class LocalAccessTokenAdapter(private val localAccessTokenServiceManager: ClientIdentity) : LocalAccessTokenDataSource {
    override fun getTokenType(): String? {
        return localAccessTokenServiceManager.getClientId()
    }

    override fun getAccessToken(): String? {
        return localAccessTokenServiceManager.getClientSecret()
    }
}
