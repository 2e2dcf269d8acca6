/*
 * Declares a timing recorder: named start and stop, page and layout milestone markers, a page-init
 * value, page-load recording and a suspending flush.
 */
package app.data

internal interface TimingsRepository {
    fun startTiming(id: String, name: String)
    fun stopTiming()
    fun clearTimings()
    fun recordPageLoad(sessionId: String?, pageId: String?, pageInstanceGuid: String?)
    fun markPageStart()
    suspend fun flushTimings()
    fun setPageInit(pageInit: Long)
    fun markPageReady()

    // Layout timing
    fun markLayoutStart()

    fun markLayoutEnd()

    fun markAllLoaded()
    fun resetTimings()
}
