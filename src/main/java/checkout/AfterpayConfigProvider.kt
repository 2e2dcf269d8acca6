/*
 * Builds the Afterpay amount configuration from feature-flag values, or returns the not-available
 * marker when those values are missing or inconsistent.
 */
package checkout

import com.valvirex.velmedex.domain.home.shared.buy.model.AfterpayConfiguration
import optimizely.OptimizelyClient

class AfterpayConfigProvider(
    private val featureFlagHelper: OptimizelyClient
) {
    fun buildAfterpayConfiguration(): AfterpayConfiguration {
        val legacyEnabled = featureFlagHelper.isLegacyEnabled
        val sampleRate = featureFlagHelper.sampleRate
        val legacyValue = featureFlagHelper.legacyValue

        // Both values must be present, sampleRate must be at least 0, legacyValue must be above 0,
        // and sampleRate must not exceed legacyValue; for example, 0.0 and 50.0 pass, while 60.0
        // and 50.0 fall back.
        return if (legacyEnabled && sampleRate != null && legacyValue != null && sampleRate >= 0.0 && legacyValue > 0.0 && sampleRate <= legacyValue) {
            AfterpayConfiguration.AfterpayAmountsConfiguration(
                featureFlagHelper.getVariantName(),
                sampleRate,
                legacyValue
            )
        } else {
            AfterpayConfiguration.AfterpayConfigurationNotAvailable
        }
    }
}
