/*
 * Implements ApiKeyStore by forwarding every property read and each saveApiKey call straight to
 * the injected ApiKeysDataSource, keeping no state of its own.
 */
package app.apikeys

import apikeystore.ApiKeyStore

class ApiKeysRepository(private val apiKeysDataSource: ApiKeysDataSource) : ApiKeyStore {
    override val baseUrl: String
        get() = apiKeysDataSource.baseUrl

    override val apiHost: String
        get() = apiKeysDataSource.apiHost

    override val apiVersion: String
        get() = apiKeysDataSource.apiVersion
    override suspend fun saveApiKey(key: String) {
        apiKeysDataSource.saveApiKey(key)
    }
}
