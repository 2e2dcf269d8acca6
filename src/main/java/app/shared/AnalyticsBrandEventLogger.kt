/*
 * Implements BrandEventLogger on top of AnalyticsStorage. Viewed and selected calls wrap brandApp
 * and brandCode in AnalyticsEvent instances that are sent through logEvent, while changed calls
 * are sent as a ViewEvent through logView.
 */
package app.shared

import analytics.events2.AnalyticsEvent
import analytics.events2.ViewEvent
import app.analytics.storage.AnalyticsStorage

class AnalyticsBrandEventLogger(private val analyticsService: AnalyticsStorage) : BrandEventLogger {
    override fun logBrandViewed(brandApp: String, brandCode: String) = sendAccountEvent(
        AnalyticsEvent.AccountSecurityRemoveDevicesConfirmation(
            brandApp,
            brandCode
        )
    )

    override fun logBrandSelected(brandApp: String, brandCode: String) = sendAccountEvent(
        AnalyticsEvent.AccountSecurityRemoveDevices(
            brandApp,
            brandCode
        )
    )

    /**
     * Unlike the other two methods, this one goes straight to logView rather than through the
     * sendAccountEvent helper.
     */
    override fun logBrandChanged(brandApp: String, brandCode: String) = analyticsService.logView(ViewEvent.BrandChangedEvent(
            brandApp,
            brandCode
        )
    )

    private fun sendAccountEvent(accountEvent: AnalyticsEvent) = analyticsService.logEvent(accountEvent)
}
