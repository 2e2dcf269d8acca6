package promo

import analytics3.ActionEvent
import app.analytics.storage.AnalyticsStorage

/** Logs that a promotion (the sign-in or join offer) was shown to the shopper on a page. */
class PromoEventsAnalytics(private val analyticsService: AnalyticsStorage) {

    private class PromoViewed(page: String) : ActionEvent {
        override val name = "Promotion Viewed"
        override val properties: Map<String, Any> = mapOf("page_name_app" to page)
    }

    fun track(page: String) = analyticsService.logEvent(PromoViewed(page))
}
