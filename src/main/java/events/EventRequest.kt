package events

import kotlinx.serialization.Serializable

/** One event as the offers server takes it, in a batch. */
@Serializable
data class EventRequest(
    val sessionId: String,
    val parentGuid: String,
    val eventType: String,
    val pageInstanceGuid: String = "",
    val token: String = "",
    val metadata: Map<String, String> = emptyMap(),
)
