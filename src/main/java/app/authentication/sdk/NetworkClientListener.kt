package app.authentication.sdk

import network.ApiClient

interface NetworkClientListener {

    fun addNetworkClient(networkClient: ApiClient)

    fun removeNetworkClient(networkClient: ApiClient)

    /**
     * Each operation takes a single ApiClient and returns nothing.
     */
    fun replaceNetworkClient(networkClient: ApiClient)

    fun clearNetworkClient(networkClient: ApiClient)
}
