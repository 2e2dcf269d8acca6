package app.barclays.network

import app.network.module.NetworkModule
import retrofit2.Retrofit

/**
 * The card module's network holder, one per process: its NetworkModule and the client that module
 * builds the card partner's APIs on (set through setNetworkClient).
 */
class NetworkComponent private constructor() {

    private val networkModule = NetworkModule()
    private var apiClient: Retrofit? = null

    fun getNetworkModule(): NetworkModule = networkModule

    fun setNetworkClient(networkClient: Retrofit) {
        apiClient = networkClient
        networkModule.setNetworkClient(networkClient)
    }

    /** Throws until a client is set. */
    fun getApiClient(): Retrofit = checkNotNull(apiClient) { "No network client set in NetworkComponent" }

    fun client(): Retrofit = getApiClient()

    companion object {
        private val instance = NetworkComponent()

        @JvmStatic
        fun getInstance(): NetworkComponent = instance
    }
}
