package monitoring

import analytics6.AnalyticsTracker
import analyticsmodel.AnalyticsEvent
import analyticsmodel.Breadcrumb

/**
 * The monitoring library's entry point. Each call goes to every tracker that NewRelicInitializer
 * has started; before that, calls are dropped.
 */
object MonitoringAgent {
    private val trackers = mutableListOf<AnalyticsTracker>()

    internal fun register(tracker: AnalyticsTracker) {
        trackers += tracker
    }

    fun recordInteractionEvent(event: AnalyticsEvent) = trackers.forEach { it.startInteraction(event) }

    /** Ends the interaction started under the same name, which reports its duration. */
    fun recordScreenLoadEvent(event: AnalyticsEvent) = trackers.forEach { it.endInteraction(event) }

    fun recordBreadcrumb(breadcrumb: Breadcrumb, attributes: Map<String, String>) =
        trackers.forEach { it.recordBreadcrumb(breadcrumb, attributes) }

    fun recordEvent(eventType: String, eventName: String?, attributes: Map<String, String>) =
        trackers.forEach { it.recordCustomEvent(eventType, eventName, attributes) }

    fun recordException(exception: Exception, attributes: Map<String, String>) =
        trackers.forEach { it.recordException(exception, attributes) }

    fun recordException(exception: Exception) = trackers.forEach { it.recordException(exception, null) }
}
