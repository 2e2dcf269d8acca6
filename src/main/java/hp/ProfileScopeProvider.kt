/*
 * The same environment switch without the email scope: only an exact "Stage" match adds GLE2E.
 */
package hp

import lh.AuthScopeProvider
import app.config4.ServerConfig

class ProfileScopeProvider(private val environmentManager: ServerConfig) : AuthScopeProvider {
    override fun getAuthScopes(): String =
        when (environmentManager.environment) {
            "Production" -> "openid profile"
            "Stage" -> "openid profile GLE2E"
            else -> "openid profile"

        }
}
