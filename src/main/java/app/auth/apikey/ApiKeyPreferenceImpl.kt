package app.auth.apikey

import storage.KeyValueStore

/**
 * The API key in use, kept in [store].
 */
class ApiKeyPreferenceImpl(private val store: KeyValueStore) {
    fun saveApiKey(apiKey: String) = store.putString(API_KEY, apiKey)

    fun getApiKey(): String? = store.getString(API_KEY, null)

    private companion object {
        const val API_KEY = "API_KEY"
    }
}
