package app.auth.apikey

import apikeystore.ApiKeyStore
import app.auth2.AuthState

/**
 * Keeps the API key in use in step with the shopper's auth state: each state has its own key,
 * named after the state.
 */
class ApiKeyUseCase(private val apiKeyStore: ApiKeyStore) {
    suspend fun updateAuthState(authState: AuthState) = apiKeyStore.saveApiKey(authState.name)

    fun getApiKey(authState: AuthState): String = authState.name
}
