package app.network2

import com.valvirex.common.network.library.domain.NetworkConfig
import network.ApiClient

interface ConfigRepository {
    /**
     * Returns the ApiClient to use for the given NetworkConfig.
     */
    fun load(networkConfig: NetworkConfig): ApiClient
}
