/*
 * Wraps the New Relic SDK and MonitoringAgent behind one process-wide instance for recording
 * interactions, screen loads, breadcrumbs, events and exceptions. Screen-load timing is split
 * across two calls that share screenLoadStartMillis: startInteraction stamps the start and
 * recordScreenLoad subtracts it, so the custom timing needs that order. Two flags let callers pick
 * the MonitoringAgent path, the custom-event path, both or neither.
 */
package app.analytics4

import android.app.Application
import app.logging.LogHelper
import app.logging.LogHelper.TaggedLogger
import com.newrelic.agent.android.NewRelic
import monitoring.MonitoringAgent
import monitoring.NewRelicInitializer
import analyticsmodel.AnalyticsConfiguration
import analyticsmodel.Breadcrumb
import analyticsmodel.AnalyticsEvent as InteractionEvent

@Suppress("ktlint")
class NewRelicManager private constructor() {
    private val logger: TaggedLogger = LogHelper.forClass(NewRelicManager::class.java)
    /**
     * A single slot, so a second startInteraction before the first screen load overwrites the
     * start, and the earlier interaction is then timed from the later stamp.
     */
    private var screenLoadStartMillis: Long = 0

    companion object {
        @Volatile
        private var instance: NewRelicManager? = null

        /**
         * Double-checked: the volatile fast path skips locking once set, and the second check
         * inside the lock stops two racing threads from each building a manager.
         */
        fun getInstance(): NewRelicManager {
            return instance ?: synchronized(this) {
                instance ?: NewRelicManager().also { instance = it }
            }
        }
    }

    /**
     * Returns the action name unchanged so callers can pass it back to recordScreenLoad as the
     * interaction id.
     */
    fun startInteraction(
        actionName: String,
        newRelicScreenLoadFlag: Boolean,
        customScreenLoadFlag: Boolean,
    ): String {
        if (customScreenLoadFlag) {
            screenLoadStartMillis = System.currentTimeMillis()
        }

        if (newRelicScreenLoadFlag) {
            MonitoringAgent.recordInteractionEvent(InteractionEvent(actionName))
        }

        return actionName
    }

    fun recordScreenLoad(
        interactionId: String,
        newRelicScreenLoadFlag: Boolean,
        customScreenLoadFlag: Boolean,
    ) {
        if (newRelicScreenLoadFlag) {
            MonitoringAgent.recordScreenLoadEvent(InteractionEvent(interactionId))
        }

        if (customScreenLoadFlag) {
            // Time elapsed since startInteraction, reported as a custom New Relic event
            val loadTime = System.currentTimeMillis() - screenLoadStartMillis
            // For example, a start stamped at 1000 ms and a load recorded at 1450 ms send loadTime
            // 450 under Name.
            NewRelic.recordCustomEvent(
                "AndroidAppPerformance",
                mapOf("Name" to interactionId, "loadTime" to loadTime.toInt()),
            )
        }
    }

    fun initialize(token: String, application: Application) {
        // Failures are logged and swallowed, so startup carries on without monitoring instead of
        // throwing.
        try {
            NewRelicInitializer.Builder(application)
                .build()
                .initialize(AnalyticsConfiguration(newRelicToken = token))
        } catch (e: Exception) {
            logger.error("Error initializing New Relic", e)
        }
    }

    fun recordBreadcrumb(breadcrumbName: String, tags: Map<String, String>) {
        MonitoringAgent.recordBreadcrumb(Breadcrumb(breadcrumbName), tags)
    }

    fun recordEvent(eventType: String, eventAttributes: Map<String, String>, eventName: String? = null) {
        MonitoringAgent.recordEvent(eventType, eventName, eventAttributes)
    }

    fun recordException(exceptionToHandle: Exception, exceptionAttributes: Map<String, String>?) {
        if (exceptionAttributes != null) {
            MonitoringAgent.recordException(exceptionToHandle, exceptionAttributes)
        } else {
            MonitoringAgent.recordException(exceptionToHandle)
        }
    }
}
