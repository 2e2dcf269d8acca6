/*
 * Declares suspending persistence of a single API key string.
 */
package app.apikeys

interface ApiKeyWriter {
    suspend fun saveApiKey(key: String)
}
