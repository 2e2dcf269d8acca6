/*
 * Each trackScreen call logs one AfterPayOrderCompleted event with the given screen name through
 * the injected storage.
 */
package analytics.checkout

import app.analytics.storage.AnalyticsStorage

class ScreenTracker(private val analyticsService: AnalyticsStorage) {

    fun trackScreen(screen: String) {
        val afterPayOrderCompletedEvent = AnalyticsEvent.AfterPayOrderCompleted(screen)
        analyticsService.logEvent(analyticsEvent = afterPayOrderCompletedEvent)
    }
}
