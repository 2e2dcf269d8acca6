package app.network.config

import com.valvirex.common.network.library.domain.NetworkConfig
import zn0.y_2

/**
 * Builds the client that DelegatingNetworkClientSource.load returns.
 */
interface NetworkClientSource {
    fun createClient(networkConfig: NetworkConfig): y_2
}
