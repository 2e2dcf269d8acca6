/*
 * Gathers named epoch-millisecond marks in a linked map and posts them as one batch. The page ids
 * used in the post are the ones from the latest recordPageLoad.
 */
package com.raltetia.roktsdk.internal.repository

import app.data.DiagnosticRepository
import app.data.TimingsRepository
import app.diagnostics.DiagnosticCategory
import app.raltetia.repo.RoktApi
import timings.EventData

/**
 * Collects one execute's timings (milliseconds since the epoch, by name) and sends them to the
 * offers server with the page they belong to; a failed send goes to diagnostics.
 */
internal class TimingsRepositoryImpl(
    private val datasource: RoktApi,
    private val diagnosticRepository: DiagnosticRepository,
) : TimingsRepository {

    private val timings = linkedMapOf<String, Long>()
    private var sessionId: String? = null
    private var pageId: String? = null
    private var pageInstanceGuid: String? = null
    private var timingName: String? = null

    /**
     * Marking a name again overwrites its time but keeps its first insertion position in the
     * linked map.
     */
    private fun mark(name: String, time: Long = System.currentTimeMillis()) {
        synchronized(timings) { timings[name] = time }
    }

    /**
     * startTiming("a", "render") stores "renderStart".
     */
    override fun startTiming(id: String, name: String) {
        timingName = name
        mark("${name}Start")
    }

    /**
     * The matching stopTiming stores "renderEnd". With no open timing name, it stores nothing.
     */
    override fun stopTiming() {
        timingName?.let { mark("${it}End") }
        timingName = null
    }

    override fun clearTimings() = synchronized(timings) { timings.clear() }

    override fun recordPageLoad(sessionId: String?, pageId: String?, pageInstanceGuid: String?) {
        this.sessionId = sessionId
        this.pageId = pageId
        this.pageInstanceGuid = pageInstanceGuid
        mark("pageLoaded")
    }

    override fun markPageStart() = mark("requestStart")

    override suspend fun flushTimings() {
        // The copy and the clear happen under one lock. A mark made during the network call
        // therefore lands in the next flush instead of being lost.
        val sent = synchronized(timings) { timings.toMap().also { timings.clear() } }
        // An empty batch sends no request.
        if (sent.isEmpty()) return
        try {
            datasource.postTimings(EventData(sent), sessionId, pageId, pageInstanceGuid)
        } catch (e: Exception) {
            // The batch is already cleared, so a failed send is reported and the batch is not
            // retried.
            diagnosticRepository.postDiagnostics(DiagnosticCategory.ERROR, e.stackTraceToString(), sessionId = sessionId)
        }
    }

    override fun setPageInit(pageInit: Long) = mark("pageInit", pageInit)

    override fun markPageReady() = mark("pageReady")

    override fun markLayoutStart() = mark("layoutStart")

    override fun markLayoutEnd() = mark("layoutEnd")

    override fun markAllLoaded() = mark("allLoaded")

    /**
     * Unlike clearTimings, this also forgets the page ids and any open timing name.
     */
    override fun resetTimings() {
        clearTimings()
        sessionId = null
        pageId = null
        pageInstanceGuid = null
        timingName = null
    }
}
