/*
 * The three production names map to PRODUCTION; every other name, including unknown ones, maps to
 * STAGE.
 */
package app.ui

import app.config4.ServerConfig
import com.valvirex.wallet.barclays.domain.utils.model.BarclaysEnvironment

internal fun ServerConfig.toBarclaysEnvironment() = when (environment) {
    "Production", "Production-Internal", "Production-Preview" ->
        BarclaysEnvironment.PRODUCTION
    else ->
        BarclaysEnvironment.STAGE
}
