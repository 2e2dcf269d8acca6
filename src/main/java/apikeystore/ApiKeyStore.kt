package apikeystore

/**
 * The API-key settings of the identity client: where the keys apply and the key in use.
 */
interface ApiKeyStore {
    val baseUrl: String
    val apiHost: String
    val apiVersion: String
    suspend fun saveApiKey(key: String)
}
