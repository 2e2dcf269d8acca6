package tracking

import optimizely.OptimizelyClient

/**
 * Reads the two screen-load flags an address interaction is timed with: the New Relic
 * interaction events and the custom load-time event (NewRelicTracker.startInteraction /
 * recordScreenLoad take them in that order).
 */
class AddressAnalyticsMapper(private val featureFlags: OptimizelyClient) {
    fun getAddressType(): Boolean = featureFlags.isFeatureEnabled(NEW_RELIC_SCREEN_LOAD)

    fun getAddressSource(): Boolean = featureFlags.isFeatureEnabled(CUSTOM_SCREEN_LOAD)

    private companion object {
        const val NEW_RELIC_SCREEN_LOAD = "newRelicScreenLoad"
        const val CUSTOM_SCREEN_LOAD = "customScreenLoad"
    }
}
