package app.authentication.sdk

import retrofit2.Retrofit as ApiClient

interface NetworkClientListener {

    fun addNetworkClient(networkClient: ApiClient)

    fun removeNetworkClient(networkClient: ApiClient)

    /**
     * Each operation takes a single ApiClient and returns nothing.
     */
    fun replaceNetworkClient(networkClient: ApiClient)

    fun clearNetworkClient(networkClient: ApiClient)
}
