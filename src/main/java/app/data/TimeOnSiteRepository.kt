/*
 * Declares recording a time-on-site start with session, token, page instance and metadata, and a
 * non-suspending end keyed only by parent guid and external-browser flag.
 */
package app.data

import events.EventMetadata

internal interface TimeOnSiteRepository {
    suspend fun recordTimeOnSiteStartTime(
        sessionId: String,
        parentGuid: String,
        token: String,
        pageInstanceGuid: String,
        extraMetadata: List<EventMetadata> = emptyList(),
        attributes: List<EventMetadata> = emptyList(),
        isExternalBrowser: Boolean = false,
    )

    fun recordTimeOnSiteEndTime(
        parentGuid: String,
        isExternalBrowser: Boolean,
    )
}
