/*
 * Measures wall-clock time between a start and an end call for the same parentGuid. The start
 * stores a Visit keyed by parent. The end removes that visit and sends a SignalTimeOnSite event
 * with both times, launched in the application scope.
 */
package com.raltetia.roktsdk.internal.repository

import app.data.EventRepository
import app.data.TimeOnSiteRepository
import events.EventMetadata
import events.EventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Times how long the shopper stays on an offer's site (a link opened from the offer): the start
 * is kept by parent, and the end sends the time-on-site signal with the start and end times.
 */
internal class TimeOnSiteRepositoryImpl(
    private val roktCoroutineApplicationScope: CoroutineScope,
    private val eventRepository: EventRepository,
) : TimeOnSiteRepository {

    private class Visit(
        val sessionId: String,
        val token: String,
        val pageInstanceGuid: String,
        val extraMetadata: List<EventMetadata>,
        val attributes: List<EventMetadata>,
        val isExternalBrowser: Boolean,
        val start: Long,
    )

    /**
     * Holds at most one open visit per parentGuid.
     */
    private val visits = mutableMapOf<String, Visit>()

    override suspend fun recordTimeOnSiteStartTime(
        sessionId: String,
        parentGuid: String,
        token: String,
        pageInstanceGuid: String,
        extraMetadata: List<EventMetadata>,
        attributes: List<EventMetadata>,
        isExternalBrowser: Boolean,
    ) {
        /**
         * A second start for the same parent replaces the first, so only the latest start time is
         * reported.
         */
        visits[parentGuid] = Visit(
            sessionId, token, pageInstanceGuid, extraMetadata, attributes, isExternalBrowser, System.currentTimeMillis(),
        )
    }

    override fun recordTimeOnSiteEndTime(parentGuid: String, isExternalBrowser: Boolean) {
        // With no open visit, or a browser flag that differs from the one given at start, this
        // returns without sending anything and leaves the visit stored.
        val visit = visits[parentGuid]?.takeIf { it.isExternalBrowser == isExternalBrowser } ?: return
        // The visit is removed before sending, so a repeated end call for the same parent sends
        // nothing.
        visits.remove(parentGuid)
        val end = System.currentTimeMillis()
        roktCoroutineApplicationScope.launch {
            // For a start of 1000 and an end of 61000, the event carries extraMetadata followed by
            // timeOnSiteStart "1000" and timeOnSiteEnd "61000".
            eventRepository.postEvent(
                EventType.SignalTimeOnSite,
                sessionId = visit.sessionId,
                parentGuid = parentGuid,
                token = visit.token,
                pageInstanceGuid = visit.pageInstanceGuid,
                extraMetadata = visit.extraMetadata +
                    EventMetadata("timeOnSiteStart", visit.start.toString()) +
                    EventMetadata("timeOnSiteEnd", end.toString()),
                attributes = visit.attributes,
            )
        }
    }
}
