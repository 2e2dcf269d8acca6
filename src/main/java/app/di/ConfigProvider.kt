package app.di

import app.bag2.BagFeatureFlagsAdapter
import app.config2.PdpConfig
import app.config2.PdpConfigImpl
import app.config4.ServerConfig
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import app.experiments.FeatureFlags
import app.experiments.WeakFeatureFlags
import com.valvirex.velmedex.domain.home.buy.cart.flags.BagFeatureFlagsHelper
import optimizely.OptimizelyClient

/**
 * The feature-flag views the use cases take, each over the app's Optimizely client and read on
 * every access, so a use case built after reset() sees the current client.
 */
object ConfigProvider {
    val featureFlags: OptimizelyClient get() = ServiceLocator.config.featureFlags

    val productDetailFlags: PdpConfig get() = PdpConfigImpl(featureFlags)

    val bagFlags: BagFeatureFlagsHelper get() = BagFeatureFlagsAdapter(featureFlags)

    val sharedFlags: FeatureFlags get() = WeakFeatureFlags(featureFlags)

    val beltatoAuth: AuthClients get() = AuthClients

    /** Production when the server settings name it, staging otherwise. */
    fun authEnvironment(): AuthenticationEnvironment =
        if (ServiceLocator.config.environment.environment == ServerConfig.PRODUCTION) {
            AuthenticationEnvironment.Production
        } else {
            AuthenticationEnvironment.Staging
        }
}
