package app.network2

import com.valvirex.common.network.library.domain.NetworkConfig
import network.ApiClient

class ConfigLoader(
    private val repository: ConfigRepository
) {

    /**
     * This class adds no logic; every call goes straight to the repository.
     */
    fun load(networkConfig: NetworkConfig): ApiClient {
        return repository.load(networkConfig)
    }
}
