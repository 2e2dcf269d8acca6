/*
 * Supplies base URL, host and version, and saves API keys.
 */
package app.apikeys

interface ApiKeysDataSource {
    val baseUrl: String
    val apiHost: String
    val apiVersion: String
    suspend fun saveApiKey(apiKey: String)
}
