package app.authentication.sdk

import retrofit2.Retrofit

interface NetworkClientListener {

    fun addNetworkClient(networkClient: Retrofit)

    fun removeNetworkClient(networkClient: Retrofit)

    /**
     * Each operation takes a single Retrofit and returns nothing.
     */
    fun replaceNetworkClient(networkClient: Retrofit)

    fun clearNetworkClient(networkClient: Retrofit)
}
