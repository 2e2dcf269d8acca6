/*
 * Sends SignalViewed at most once per parentGuid for the life of this repository.
 */
package com.raltetia.roktsdk.internal.repository

import app.data.EventRepository
import app.data.ViewedRepository
import events.EventMetadata
import events.EventType

/** Sends an offer's viewed signal the first time it becomes visible (once per parent). */
internal class ViewedRepositoryImpl(private val eventRepository: EventRepository) : ViewedRepository {

    private val viewed = mutableSetOf<String>()

    override suspend fun reportComponentVisibility(
        visible: Boolean,
        sessionId: String,
        parentGuid: String,
        token: String,
        pageInstanceGuid: String,
        extraMetadata: List<EventMetadata>,
        attributes: List<EventMetadata>,
    ) {
        // add returns false for a parent already seen, so repeat reports stop here. Invisible
        // reports never mark a parent, so that parent can still count later. The parent is marked
        // before postEvent, so a failed post is not resent.
        if (!visible || !viewed.add(parentGuid)) return
        eventRepository.postEvent(
            EventType.SignalViewed,
            sessionId = sessionId,
            parentGuid = parentGuid,
            token = token,
            pageInstanceGuid = pageInstanceGuid,
            extraMetadata = extraMetadata,
            attributes = attributes,
        )
    }
}
