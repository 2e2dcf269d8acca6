/*
 * Builds a Retrofit client from a given NetworkConfig.
 */
package app.network.config

import com.valvirex.common.network.library.domain.NetworkConfig
import retrofit2.Retrofit

interface NetworkClientSource {
    fun createClient(networkConfig: NetworkConfig): Retrofit
}
