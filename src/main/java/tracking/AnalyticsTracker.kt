package tracking

import app.analytics4.NewRelicTracker

/**
 * Times screen loads: startInteraction returns the id that recordScreenLoad takes when the screen
 * has loaded. The flags pick the agent's own interaction timing and the app's custom timing.
 */
interface AnalyticsTracker {
    fun startInteraction(
        interaction: AddressKeyRegistry,
        newRelicScreenLoadFlag: Boolean,
        customScreenLoadFlag: Boolean,
    ): String

    fun recordScreenLoad(
        interactionId: String,
        newRelicScreenLoadFlag: Boolean,
        customScreenLoadFlag: Boolean,
    )

    companion object {
        @Volatile
        private var instance: AnalyticsTracker? = null

        /** The process's screen-load timer (New Relic's); shutdown drops it so the next call builds a new one. */
        fun getInstance(): AnalyticsTracker =
            instance ?: synchronized(this) { instance ?: NewRelicTracker().also { instance = it } }

        fun shutdown() {
            instance = null
        }
    }
}
