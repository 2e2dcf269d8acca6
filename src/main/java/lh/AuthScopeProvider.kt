package lh

/**
 * The scopes the web sign-in asks for (the access scope); they depend on the environment.
 */
interface AuthScopeProvider {
    fun getAuthScopes(): String
}
