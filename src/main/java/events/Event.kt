package events

/** The kinds of event the offers SDK reports to the offers server (sent by name). */
enum class EventType {
    SignalInitialize,
    SignalLoadStart,
    SignalLoadComplete,
    SignalImpression,
    SignalResponse,
    SignalViewed,
    SignalTimeOnSite,
}

/** One name/value pair sent with an event. */
data class EventMetadata(val name: String, val value: String)

/** Extra fields that describe the object an event is about; sent with the event's metadata. */
data class ObjectDataModel(val fields: Map<String, String> = emptyMap())

/** One event waiting in the SDK's batch, before it becomes an [EventRequest]. */
data class Event(
    val sessionId: String,
    val accountGuid: String,
    val eventType: EventType,
    val parentGuid: String,
    val guid: String,
    val objectDataModel: ObjectDataModel? = null,
    val pageInstanceGuid: String = "",
    val attributes: List<EventMetadata> = emptyList(),
    val eventMetadata: List<EventMetadata?> = emptyList(),
)
