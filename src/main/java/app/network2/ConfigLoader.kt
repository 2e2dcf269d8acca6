/*
 * Passes each NetworkConfig unchanged to the injected ConfigRepository and returns the Retrofit it
 * yields.
 */
package app.network2

import com.valvirex.common.network.library.domain.NetworkConfig
import retrofit2.Retrofit

class ConfigLoader(
    private val repository: ConfigRepository
) {

    fun load(networkConfig: NetworkConfig): Retrofit {
        return repository.load(networkConfig)
    }
}
