/*
 * Adapts the app's AnalyticsTracker interface to NewRelicManager, converting app types into the
 * strings and maps the manager takes and forwarding every call to it.
 */
package app.analytics4

import android.app.Application
import app.analytics5.eventName
import app.analytics5.toProperties
import app.analytics.BreadcrumbEvent
import monitoringevents.AnalyticsEvent as CustomEvent
import naming.toName
import tracking.AddressKeyRegistry
import tracking.AnalyticsTracker

@Suppress("ktlint")
class NewRelicTracker : AnalyticsTracker {
    /**
     * lazy uses synchronized initialization by default, so the singleton is looked up once, on the
     * first tracker call.
     */
    private val lazyManager: Lazy<NewRelicManager> = lazy {
        resolveManager()
    }

    private fun getManager(): NewRelicManager = lazyManager.value

    private fun resolveManager(): NewRelicManager = NewRelicManager.getInstance()

    override fun startInteraction(
        interaction: AddressKeyRegistry,
        newRelicScreenLoadFlag: Boolean,
        customScreenLoadFlag: Boolean,
    ) = getManager().startInteraction(interaction.toName(), newRelicScreenLoadFlag, customScreenLoadFlag)

    override fun recordScreenLoad(
        interactionId: String,
        newRelicScreenLoadFlag: Boolean,
        customScreenLoadFlag: Boolean,
    ) = getManager().recordScreenLoad(interactionId, newRelicScreenLoadFlag, customScreenLoadFlag)

   /**
    * The argument order flips between this method and NewRelicManager.initialize.
    */
   fun initialize(application: Application, token: String) = getManager().initialize(token, application)

    /**
     * Breadcrumbs with null details are sent with an empty tag map.
     */
    fun recordBreadcrumb(breadcrumbEvent: BreadcrumbEvent) =
        getManager().recordBreadcrumb(breadcrumbEvent.name, breadcrumbEvent.details.orEmpty())

    fun recordException(exceptionToHandle: Exception, exceptionAttributes: Map<String, String>?) =
        getManager().recordException(exceptionToHandle, exceptionAttributes)

    /**
     * No event name is passed, so the manager's null default goes on to MonitoringAgent.
     */
    fun recordEvent(customEvent: CustomEvent) =
        getManager().recordEvent(customEvent.eventName, customEvent.toProperties())
}
