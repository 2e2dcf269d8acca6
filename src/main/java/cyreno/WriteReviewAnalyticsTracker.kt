/*
 * Sends both write-review callbacks to analytics storage unchanged, as logged events.
 */
package cyreno

import app.analytics.storage.AnalyticsStorage
import events.WriteReviewEvent

class WriteReviewAnalyticsTracker(
    private val analytics: AnalyticsStorage
) : WriteReviewListener {

    override fun onWriteReviewTapped(writeReviewTapped: WriteReviewEvent) {
        trackEvent(writeReviewTapped)
    }

    override fun onWriteReviewSubmitted(writeReviewSubmitted: WriteReviewEvent) {
        trackEvent(writeReviewSubmitted)
    }

    /**
     * Both callbacks go through this single path, so each event is logged the same way.
     */
    private fun trackEvent(event: WriteReviewEvent) {
        analytics.logEvent(event)
    }
}
