package lh

/**
 * The scopes the native sign-in asks for (the refresh scope).
 */
interface ScopeProvider {
    fun getScopes(): String
}
