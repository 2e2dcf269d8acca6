/*
 * Declares a contract for configuring a tracker and recording breadcrumbs, custom events, handled
 * exceptions, and interactions that startInteraction opens and endInteraction closes for the same
 * event.
 */
package analytics6

import analyticsmodel.AnalyticsConfiguration
import analyticsmodel.AnalyticsEvent
import analyticsmodel.Breadcrumb

interface AnalyticsTracker {
    fun configure(configuration: AnalyticsConfiguration)
    fun recordBreadcrumb(breadcrumb: Breadcrumb, attributes: Map<String, String>)
    fun recordCustomEvent(eventType: String, eventName: String?, attributes: Map<String, String>)
    fun recordException(exceptionToHandle: Exception, exceptionAttributes: Map<String, Any>?)
    fun startInteraction(event: AnalyticsEvent)
    fun endInteraction(event: AnalyticsEvent)
}
