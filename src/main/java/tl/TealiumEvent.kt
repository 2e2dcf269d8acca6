package tl

import analytics3.ActionEvent

/**
 * Events sent straight to the Tealium sink.
 */
sealed class TealiumEvent : ActionEvent {
    /** Joins the Tealium trace whose id a deep link carried. */
    data class TealiumTraceEvent(val traceId: String) : TealiumEvent() {
        override val name: String get() = "tealium_trace"
        override val properties: Map<String, Any> get() = mapOf("cp.trace_id" to traceId)
    }
}
