/*
 * Returns one fixed scope string through the separate ScopeProvider interface and ignores the
 * environment.
 */
package hp

import lh.ScopeProvider

class StaticScopeProvider : ScopeProvider {
    override fun getScopes(): String {
        return "openid profile email"
    }
}
