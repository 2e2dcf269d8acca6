/*
 * Builds PersonalizationService proxies from a Retrofit client supplied later. setNetworkClient
 * must run before createApi.
 */
package app.personalization.store

import app.personalization.PersonalizationService
import retrofit2.Retrofit

class NetworkApiProvider {

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var networkClient: Retrofit

    fun createApi(): PersonalizationService {
        return networkClient.create(PersonalizationService::class.java)
    }

    fun setNetworkClient(networkClient: Retrofit) {
        this.networkClient = networkClient
    }
}
