/*
 * Implements PaymentTracker by logging to AnalyticsStorage; both the add-card tap and the Barclays
 * tap log EnrollmentAction.BackEvent.
 */
package app.payment.ui

import app.analytics.storage.AnalyticsStorage
import enrollment.EnrollmentAction

class AnalyticsPaymentTracker(
    private val analyticsService: AnalyticsStorage
) : PaymentTracker {

    override fun trackAddCardTap() {
        track(EnrollmentAction.BackEvent)
    }

    override fun trackBarclaysTap() {
        track(EnrollmentAction.BackEvent)
    }

    private fun track(event: EnrollmentAction) {
        analyticsService.logEvent(event)
    }
}
