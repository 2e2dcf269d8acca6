/*
 * Picks an OpenID Connect scope string by environment name: an exact "Stage" adds GLE2E, and any
 * other value gets the production scopes.
 */
package hp

import lh.AuthScopeProvider
import app.config4.ServerConfig

class EmailScopeProvider(private val environmentManager: ServerConfig) : AuthScopeProvider {
    override fun getAuthScopes(): String =
        when (environmentManager.environment) {
            "Production" -> "openid profile email"
            "Stage" -> "openid profile GLE2E email"
            else -> "openid profile email"

        }
}
