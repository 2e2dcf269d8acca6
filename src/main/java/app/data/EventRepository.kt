/*
 * Declares posting an event for a session, parent guid and token; the remaining fields are
 * optional and default to null, an empty string or empty lists.
 */
package app.data

import events.EventMetadata
import events.EventType
import events.ObjectDataModel

internal interface EventRepository {
    suspend fun postEvent(
        event: EventType,
        sessionId: String,
        parentGuid: String,
        token: String,
        timeStamp: Long? = null,
        pageInstanceGuid: String = "",
        objectDataModel: ObjectDataModel? = null,
        extraMetadata: List<EventMetadata> = emptyList(),
        attributes: List<EventMetadata> = emptyList(),
    )
}
