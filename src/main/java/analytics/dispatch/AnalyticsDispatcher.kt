/*
 * Forwards analytics calls to a list of AnalyticsService trackers built from the DataSink list
 * given to initialize, and each storage call is passed to every tracker in turn. Until initialize
 * runs the list is empty, so forwarded calls do nothing and the two lookups that need a particular
 * tracker throw. Events and views also share one global CommaSeparatedSet that collects test ids
 * across calls.
 */
package analytics.dispatch

import android.app.Application
import analytics3.ActionEvent
import analytics3.AnalyticsEnvironment
import analytics3.AnalyticsService
import analytics3.CommaSeparatedSet
import analytics3.DataSink
import analytics3.FlagsHolder
import analytics3.SuperProperties
import analytics3.UserTraits
import analytics3.ViewEvent
import app.analytics.storage.AnalyticsStorage
import app.tealium.TealiumAnalytics
import kotlinx.coroutines.flow.Flow

class AnalyticsDispatcher : AnalyticsStorage {

    private var trackers: List<AnalyticsService> = emptyList()

    /**
     * Each DataSink.NoOp entry creates a new tracker instance, so a repeated entry gives two
     * trackers and every forwarded call reaches both.
     */
    private fun createTrackers(engines: List<DataSink>): List<AnalyticsService> {
        return engines.mapNotNull { engine ->
            when (engine) {
                DataSink.NoOp -> TealiumAnalytics()
            }
        }
    }

    /**
     * first throws NoSuchElementException when no tracker of this type exists, as happens before
     * initialize or with an empty engine list; if there are duplicates, only the earliest one is
     * read.
     */
    override suspend fun loadKeys(): Flow<List<String>> = trackers.first { tracker ->
        tracker is TealiumAnalytics
    }.loadPendingEvents()

    override fun setRemoveOnClear(shouldRemove: Boolean) {
        trackers.forEach { it.setRemoveStoredData(shouldRemove) }
    }

    override fun saveKeys(keys: List<String>) {
        trackers.forEach { it.addEventNames(keys) }
    }

    override fun savePersistentData(persistentData: UserTraits) {
        trackers.forEach { it.setTraits(persistentData.properties) }
    }

    override fun getEngineKey(engine: DataSink): String {
        return when (engine) {
            DataSink.NoOp -> trackers.first { tracker ->
                tracker is TealiumAnalytics
            }.getSessionId()
        }
    }

    /**
     * Trackers are created and initialized before the field is replaced, so other calls keep using
     * the old list until all the new ones are ready; a second call drops the old trackers without
     * calling them again.
     */
    override fun initialize(app: Application, analyticsEnvironment: AnalyticsEnvironment, engines: List<DataSink>) {
        val newTrackers = createTrackers(engines)
        newTrackers.forEach {
            it.initialize(app, analyticsEnvironment)
        }
        trackers = newTrackers
    }

    override fun savePersistentBooleanData(persistentBooleanData: FlagsHolder) {
        trackers.forEach { it.setFeatureFlags(persistentBooleanData.properties) }
    }

    override fun logEvent(analyticsEvent: ActionEvent) {

        // CommaSeparatedSet.getInstance() is shared, so ids from any event or view pile up and go on
        // every later event. A key holding null adds the text "null".
        if (analyticsEvent.properties.containsKey("test_client_app")) {
            CommaSeparatedSet.getInstance().addCommaSeparated(analyticsEvent.properties["test_client_app"].toString())
        }

        if (analyticsEvent.properties.containsKey("ab_test_client_app")) {
            CommaSeparatedSet.getInstance().addCommaSeparated(analyticsEvent.properties["ab_test_client_app"].toString())
        }

        // Attach all collected test ids to the outgoing properties
        var params: Map<String, *>? = null
        // Map plus lets the right side win, so the event's own test_client_app value is replaced
        // by the whole set: if a view earlier added x and this event carries y, the event goes out
        // with both ids in the set's comma-separated form; ab_test_client_app stays as it was.
        if (CommaSeparatedSet.getInstance().toCommaSeparatedString().length > 0) {
            params = analyticsEvent.properties + mapOf("test_client_app" to CommaSeparatedSet.getInstance().toCommaSeparatedString())
        } else {
            params = analyticsEvent.properties
        }

        trackers.forEach { it.trackEvent(analyticsEvent.name, params) }
    }

    override fun logView(analyticsView: ViewEvent) {

        if (analyticsView.properties.containsKey("test_client_app")) {
            CommaSeparatedSet.getInstance().addCommaSeparated(analyticsView.properties["test_client_app"].toString())
        }

        if (analyticsView.properties.containsKey("ab_test_client_app")) {
            CommaSeparatedSet.getInstance().addCommaSeparated(analyticsView.properties["ab_test_client_app"].toString())
        }

        var params: Map<String, *>? = null
        if (CommaSeparatedSet.getInstance().toCommaSeparatedString().length > 0) {
            params = analyticsView.properties + mapOf("test_client_app" to CommaSeparatedSet.getInstance().toCommaSeparatedString())
        } else {
            params = analyticsView.properties
        }
        // Views are merged the same way as in logEvent but are sent through trackEventNow rather
        // than trackEvent.
        trackers.forEach { it.trackEventNow(analyticsView.name, params) }
    }

    override fun saveVolatileData(volatileData: SuperProperties) {
        trackers.forEach { it.setUserProperties(volatileData.properties) }
    }

    /**
     * Trackers are flushed one after another in list order, and each suspending call finishes
     * before the next starts; an exception stops the remaining flushes.
     */
    override suspend fun flush() {
        trackers.forEach { it.flush() }
    }
}
