package app.network2

import com.valvirex.common.network.library.domain.NetworkConfig
import retrofit2.Retrofit as ApiClient

interface ConfigRepository {
    /**
     * Returns the ApiClient to use for the given NetworkConfig.
     */
    fun load(networkConfig: NetworkConfig): ApiClient
}
