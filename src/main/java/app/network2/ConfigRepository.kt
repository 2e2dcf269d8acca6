package app.network2

import com.valvirex.common.network.library.domain.NetworkConfig
import retrofit2.Retrofit

interface ConfigRepository {
    /**
     * Returns the Retrofit to use for the given NetworkConfig.
     */
    fun load(networkConfig: NetworkConfig): Retrofit
}
