package tracing

import analytics3.SuperProperties

/**
 * Values kept for the current session only (AnalyticsStorage.saveVolatileData) and sent along with
 * the following events.
 */
sealed class VolatileData : SuperProperties {

    data class PerformanceTrace(val traceId: String) : VolatileData() {
        override val properties: Map<String, String>
            get() = mapOf("performance_trace_id_app" to traceId)
    }
}
