/*
 * Adapts a NetworkClientSource to ConfigRepository: load builds the Retrofit client by passing the
 * same config to createClient.
 */
package app.network.config

import com.valvirex.common.network.library.domain.NetworkConfig
import app.network2.ConfigRepository
import retrofit2.Retrofit

class DelegatingNetworkClientSource(
    private val dataSource: NetworkClientSource
) : ConfigRepository {
    override fun load(networkConfig: NetworkConfig): Retrofit {
        return dataSource.createClient(networkConfig)
    }
}
