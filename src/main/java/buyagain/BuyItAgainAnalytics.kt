package buyagain

import analytics3.ViewEvent
import app.analytics.storage.AnalyticsStorage

/** Page views of Buy it again. */
class BuyItAgainAnalytics(private val analyticsStorage: AnalyticsStorage) {

    fun trackPage(pageType: String, pageName: String) {
        analyticsStorage.logView(BuyItAgainScreenDisplayed(pageType, pageName))
    }

    /** The Buy it again page was shown. */
    data class BuyItAgainScreenDisplayed(val pageType: String, val pageName: String) : ViewEvent {
        override val name get() = "Buy It Again"
        override val properties: Map<String, Any> get() = mapOf(
            "page_type_app" to pageType,
            "page_name_app" to pageName,
        )
    }
}
