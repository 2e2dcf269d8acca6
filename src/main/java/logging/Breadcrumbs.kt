/*
 * Turns card-module events and debug notes into breadcrumbs on the monitoring agent, each named by
 * the event or note and carrying its attributes as strings.
 */
package logging

import analyticsmodel.Breadcrumb
import barclays.events.ResultEvent
import monitoring.MonitoringAgent

/** The card module's breadcrumbs, recorded on the app's monitoring agent. */
object Breadcrumbs {
    fun log(event: ResultEvent) {
        // The result code is added last, so it replaces any "resultCode" in the extras.
        MonitoringAgent.recordBreadcrumb(
            Breadcrumb(event.result),
            event.extras.mapValues { it.value.toString() } + ("resultCode" to event.resultCode.toString())
        )
    }

    fun d(name: String, message: String) {
        MonitoringAgent.recordBreadcrumb(Breadcrumb(name), mapOf("message" to message))
    }

    fun leaveBreadcrumb(name: String, category: String, attributes: Map<String, String>) {
        MonitoringAgent.recordBreadcrumb(Breadcrumb(name), attributes + ("category" to category))
    }
}
