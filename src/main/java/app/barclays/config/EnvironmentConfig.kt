package app.barclays.config

import com.valvirex.wallet.barclays.domain.utils.model.BarclaysEnvironment

/** The card partner environment a request is meant for (sent with the pre-apply request). */
class EnvironmentConfig(private val environment: BarclaysEnvironment) {
    val environmentName: String get() = environment.name
}
