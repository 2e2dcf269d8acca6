/*
 * Logs product-list experience events to AnalyticsStorage; each public method wraps the experience
 * name in the matching PlpEvent for viewed, clicked or selected.
 */
package search

import app.analytics.storage.AnalyticsStorage
import plp.PlpEvent

class PlpAnalytics(private val analyticsService: AnalyticsStorage) {
    private fun track(plpEvent: PlpEvent) {
        analyticsService.logEvent(plpEvent)
    }

    fun trackExperienceViewed(experience: String) {
        track(PlpEvent.ExperienceViewed(experience))
    }

    fun trackExperienceClicked(experience: String) {
        track(PlpEvent.ExperienceClicked(experience))
    }

    fun trackExperienceSelected(experience: String) {
        track(PlpEvent.ExperienceSelected(experience))
    }
}
