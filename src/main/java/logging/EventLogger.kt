package logging

import analyticsmodel.Breadcrumb
import events.LoggableEvent
import monitoring.MonitoringAgent

/** Records card provisioning steps as breadcrumbs on the app's monitoring agent, named by their flow. */
object EventLogger {
    fun log(event: LoggableEvent) {
        MonitoringAgent.recordBreadcrumb(Breadcrumb(event.event.flow), event.event.attributes)
    }
}
