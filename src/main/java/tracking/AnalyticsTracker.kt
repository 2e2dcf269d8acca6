package tracking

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
}
