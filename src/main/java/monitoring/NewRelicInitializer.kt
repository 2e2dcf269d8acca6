package monitoring

import analytics6.NewRelicTracker
import analyticsmodel.AnalyticsConfiguration
import android.content.Context

/** Starts the New Relic agent with a configuration and hands its tracker to [MonitoringAgent]. */
class NewRelicInitializer private constructor(private val context: Context) {

    fun initialize(configuration: AnalyticsConfiguration) {
        val tracker = NewRelicTracker(context)
        tracker.configure(configuration)
        MonitoringAgent.register(tracker)
    }

    class Builder(private val context: Context) {
        fun build(): NewRelicInitializer = NewRelicInitializer(context)
    }
}
