/*
 * Implements the tracking contract by forwarding each call to the New Relic Android agent's static
 * NewRelic API. configure checks the provider, sets the crash reporting feature flag, and starts
 * the agent with the application token and the held context. String attribute maps are copied into
 * maps of the value types the agent calls take. Interaction ids returned by the agent are kept per
 * event name, so endInteraction can close the matching interaction.
 */
package analytics6

import android.content.Context
import com.newrelic.agent.android.FeatureFlag
import com.newrelic.agent.android.NewRelic
import java.text.SimpleDateFormat
import java.util.Locale
import analyticsmodel.AnalyticsConfiguration
import analyticsmodel.AnalyticsEvent
import analyticsmodel.Breadcrumb

internal class NewRelicTracker(context: Context) : AnalyticsTracker {

    var context: Context = context
        private set

    /**
     * Maps an event name to the id from NewRelic.startInteraction. A second start with the same
     * name overwrites the earlier id, so only the latest can be ended.
     */
    private var interactionIds = mutableMapOf<String, String>()
    private var customAttributes = mutableMapOf<String, Any>()

    override fun configure(configuration: AnalyticsConfiguration) {
        // Throws a plain Exception for any other provider before any agent call, so the agent is
        // not started.
        if (configuration.provider != AnalyticsConfiguration.Provider.NewRelic) {
            throw Exception("Invalid provider for configuration. " +
                "Expected ${AnalyticsConfiguration.Provider.NewRelic}")
        }
        if (configuration.features.contains(AnalyticsConfiguration.Feature.CrashReport)) {
            NewRelic.disableFeature(FeatureFlag.CrashReporting)
        }
        NewRelic.withApplicationToken(configuration.applicationToken).start(context)
    }

    override fun recordBreadcrumb(breadcrumb: Breadcrumb, attributes: Map<String, String>) {
        // Widens the String values to Any for the agent call; an empty input gives an empty map.
        val jsonAttributes = mutableMapOf<String, Any>()
        attributes.forEach { (key, value) ->
            jsonAttributes[key] = value
        }
        NewRelic.recordBreadcrumb(breadcrumb.name, jsonAttributes)
    }

    override fun recordCustomEvent(
        eventType: String,
        eventName: String?,
        attributes: Map<String, String>
    ) {
        val jsonAttributes = mutableMapOf<String, Any>()
        attributes.forEach { (key, value) ->
            jsonAttributes[key] = value
        }
        NewRelic.recordCustomEvent(eventType, eventName, jsonAttributes)
    }

    override fun recordException(exceptionToHandle: Exception, exceptionAttributes: Map<String, Any>?) {
        // A null exceptionAttributes gives an empty map rather than null; values may themselves be
        // null.
        val attributes = mutableMapOf<String, Any?>()
        exceptionAttributes?.forEach { (key, value) ->
            attributes[key] = value
        }
        NewRelic.recordHandledException(exceptionToHandle, attributes)
    }

    override fun startInteraction(event: AnalyticsEvent) {
        val id = NewRelic.startInteraction(event.name)
        interactionIds[event.name] = id
    }

    override fun endInteraction(event: AnalyticsEvent) {
        // Ending a name with no stored id, or ending it twice, does nothing. The id is removed
        // before the agent call, so each stored id is passed to endInteraction at most once.
        interactionIds[event.name]?.run {
            interactionIds.remove(event.name)
            NewRelic.endInteraction(this)
        }
    }

    companion object {
        private val timestampFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
    }
}
