/*
 * Declares reporting a component's visibility with session, parent guid and token; page instance
 * defaults to an empty string and both metadata lists to empty.
 */
package app.data

import events.EventMetadata

internal interface ViewedRepository {
    suspend fun reportComponentVisibility(
        visible: Boolean,
        sessionId: String,
        parentGuid: String,
        token: String,
        pageInstanceGuid: String = "",
        extraMetadata: List<EventMetadata> = emptyList(),
        attributes: List<EventMetadata> = emptyList(),
    )
}
