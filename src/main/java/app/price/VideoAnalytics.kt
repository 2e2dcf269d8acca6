package app.price

import app.analytics.event.AnalyticsEvent
import app.analytics4.NewRelicTracker

/**
 * Track video actions to [NewRelicTracker]
 *
 * @param what The classification of the video event.
 * @param extra Extra information for the video classification.
 * @param videoUrl The url link of the video.
 * @param message The message of the [AnalyticsEvent.VIDEO] we publish.
 */
fun NewRelicTracker.trackVideoEvent(
    what: Int,
    extra: Int,
    videoUrl: String,
    message: String
) {
    // Every attribute value is sent as a string, so what=3 and extra=-1 are sent as "3" and "-1".
    val data = mapOf(
        "VideoUrl" to videoUrl,
        "What" to what.toString(),
        "Extra" to extra.toString()
    )
    recordEvent(AnalyticsEvent.VIDEO(message), data)
}
